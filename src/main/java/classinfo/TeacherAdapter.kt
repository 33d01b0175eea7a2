/*
 * Shows a class's teachers in a RecyclerView through a ListAdapter. The row text is built in code,
 * not from a string resource: full name on the first line, email on the second. DiffUtil matches
 * teachers by id and rebinds when any field differs.
 */
package classinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R

/** The class's teachers: one row each, the name and the email. */
class TeacherAdapter : ListAdapter<TeacherUI, TeacherAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * class_info_teacher_item's root must be a TextView for this cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.class_info_teacher_item, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val teacher = getItem(position)
        /**
         * The name parts are joined with one space and a newline separates the email, so the row
         * shows two lines.
         */
        holder.textView.text = "${teacher.firstName} ${teacher.lastName}\n${teacher.email}"
    }

    /**
     * Unlike the behaviour adapters' callbacks, this companion is public, so other code can reuse
     * DIFF_CALLBACK.
     */
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TeacherUI>() {
            // Matching by id means an edited teacher is rebound in place, not removed and
            // re-added.
            override fun areItemsTheSame(oldItem: TeacherUI, newItem: TeacherUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TeacherUI, newItem: TeacherUI) = oldItem == newItem
        }
    }
}
