/*
 * Binds each school to a checkbox row whose state is read from and written to the view model's
 * checkedSchoolIds set. Checks therefore survive row recycling, and saving reads that set.
 */
package app.schools.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import models.School

/** The schools of the select-schools dialog, each with a check that the view model keeps. */
class SubscribeSchoolsAdapter(private val viewModel: SchoolsMenuViewModel) :
    ListAdapter<School, SubscribeSchoolsAdapter.SchoolViewHolder>(SchoolsAdapter.DIFF_CALLBACK) {

    class SchoolViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    /**
     * The row layout's root view must be a CheckBox, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SchoolViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.schools_subscribe_item, parent, false) as CheckBox
    )

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        val school = getItem(position)
        /**
         * The old listener comes off first, so setting isChecked on a recycled row does not add or
         * remove the previous school's id.
         */
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = school.name
        holder.checkBox.isChecked = school.id in viewModel.checkedSchoolIds
        /**
         * The listener captures this row's school, so a user tap changes only that school's id in
         * the set.
         */
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) viewModel.checkedSchoolIds.add(school.id) else viewModel.checkedSchoolIds.remove(school.id)
        }
    }
}
