/*
 * Shows ClassInfo entries as text rows inflated from sections_menu_item, and diffs each submitted
 * list by id so that unchanged rows are kept. A tap is routed by the entry's type. Forms v2 detail
 * entries go to the openForm callback, and every other entry calls the view model's selectSection
 * with its id.
 */
package com.branelor.app.main.menu.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import app.organization.model.SectionType
import sectionsmenu.SectionsMenuViewModel
import sections.ClassInfo

/** The rows of the sections menu: a section's or a form's name; a tap selects the section or opens the form. */
class SectionsAdapter(private val viewModel: SectionsMenuViewModel, private val openForm: (ClassInfo) -> Unit) :
    ListAdapter<ClassInfo, SectionsAdapter.SectionViewHolder>(DIFF_CALLBACK) {

    /**
     * The layout's root view must be a TextView, or the cast in onCreateViewHolder fails.
     */
    class SectionViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SectionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.sections_menu_item, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = getItem(position)
        holder.view.text = section.name
        /**
         * The listener is set again on each bind, so a recycled row acts on the entry it now
         * shows.
         */
        holder.view.setOnClickListener {
            if (section.type == SectionType.FORMS_V2_DETAIL) openForm(section) else viewModel.selectSection(section.id)
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassInfo>() {
            // Rows with the same id count as the same row. ClassInfo's equals then decides whether
            // that row is bound again.
            override fun areItemsTheSame(oldItem: ClassInfo, newItem: ClassInfo) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ClassInfo, newItem: ClassInfo) = oldItem == newItem
        }
    }
}
