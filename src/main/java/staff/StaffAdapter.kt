/*
 * Shows StaffMember items in staff_list_item rows, and lets ListAdapter compare each newly
 * submitted list with the old one, first by id and then by name and title.
 */
package staff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R

/** The rows of the staff directory: each person's name and title. */
class StaffAdapter(val viewModel: StaffViewModel) :
    ListAdapter<StaffMember, StaffAdapter.StaffViewHolder>(DIFF) {

    /**
     * The row takes its layout params from parent but is not attached to it, because RecyclerView
     * adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder =
        StaffViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.staff_list_item, parent, false))

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        val member = getItem(position)
        holder.name.text = member.name
        // A null title leaves the title view empty.
        holder.title.text = member.title
    }

    class StaffViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_staff_name)
        val title: TextView = view.findViewById(R.id.tv_staff_title)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<StaffMember>() {
            // Rows with the same id stand for the same person; only a change of name or title
            // rebinds the row, so a change of email, phone or image alone does not.
            override fun areItemsTheSame(oldItem: StaffMember, newItem: StaffMember) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: StaffMember, newItem: StaffMember) =
                oldItem.name == newItem.name && oldItem.title == newItem.title
        }
    }
}
