/*
 * Binds School items to data-bound rows in a RecyclerView. Each row gets the shared
 * SchoolsMenuViewModel once when it is inflated, and each bind sets only the school at that
 * position. Diffing treats schools with the same id as the same row and redraws that row when the
 * objects are unequal.
 */
package app.schools.menu

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.BindingViewHolder
import app.chat.adapter.DiffBindingAdapter
import com.branelor.georgetownsc.R
import databinding.SchoolsMenuItemBinding
import models.School

class SchoolsAdapter(private val viewModel: SchoolsMenuViewModel) :
    DiffBindingAdapter<School, SchoolsMenuViewHolder>(DIFF_CALLBACK) {
    override fun createHolder(parent: RecyclerView, viewType: Int): BindingViewHolder {
        return SchoolsMenuViewHolder(
            DataBindingUtil.inflate<SchoolsMenuItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.schools_menu_item,
                parent,
                false,
                null
            ).apply { setViewModel(viewModel) }
        )
    }

    /**
     * Only the school changes on rebind, because the view model was already set when the row was
     * inflated.
     */
    override fun onBindViewHolder(holder: SchoolsMenuViewHolder, position: Int) {
        holder.binding.setSchool(getItem(position))
    }

    companion object {
        /**
         * One callback instance is shared by every adapter.
         */
        val DIFF_CALLBACK = SchoolsMenuDiffCallback()
    }

    class SchoolsMenuDiffCallback : DiffUtil.ItemCallback<School>() {
        /**
         * Matching by id lets an edited school update in place instead of being removed and added
         * again.
         */
        override fun areItemsTheSame(oldItem: School, newItem: School): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: School, newItem: School): Boolean =
            oldItem == newItem
    }
}
