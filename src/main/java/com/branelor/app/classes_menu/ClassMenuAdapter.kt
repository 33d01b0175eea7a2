/*
 * Binds menu rows for classes, styling the row whose id matches the repository's selected class
 * and showing each class's notification count. Rows are diffed with the callback below, and each
 * bind attaches a fresh kind-0 ClickDispatcher that starts selection of that row's class through
 * the view model.
 */
package com.branelor.app.classes_menu

import app.dispatch.ClickDispatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import app.ui.ViewBindingAdapters
import com.branelor.georgetownsc.R

class ClassMenuAdapter(val viewModel: ClassesMenuViewModel) :
    ListAdapter<ClassMenuUI, RecyclerView.ViewHolder>(diffCallback) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return ClassMenuViewHolder(
            inflater.inflate(
                R.layout.classes_menu_item,
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ClassMenuViewHolder
        val item = getItem(position)
        if (item != null) {
            // The selected class is read on each bind, so rows bound earlier keep their old
            // highlight until they are rebound.
            val selectedClass =
                viewModel.classesRepository.selectedClass.value.data
            val classId = selectedClass.id
            viewHolder.titleView.text = item.name
            viewHolder.titleView.contentDescription = item.name
            // Highlights at most one row: the item whose id equals the selected id, or none if no
            // id matches.
            ViewBindingAdapters.setSelectedStyle(viewHolder.titleView, item.id == classId)
            viewHolder.badgeView.setBadgeCount(item.notificationCount)
            // The listener captures this item, so a click acts on the data bound most recently to
            // the row.
            viewHolder.itemView.setOnClickListener(ClickDispatcher(0, this, item) )
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ClassMenuUI>() {

            // Two items count as equal only when the whole ClassMenuUI values are equal.
            override fun areContentsTheSame(
                oldItem: ClassMenuUI,
                newItem: ClassMenuUI
            ): Boolean {
                return oldItem == newItem
            }

            // Items match by id alone, so a renamed or recounted class keeps the same id.
            override fun areItemsTheSame(
                oldItem: ClassMenuUI,
                newItem: ClassMenuUI
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

}
