/*
 * Shows months as pages, and each page holds its own nested day list. Binding a month hands that
 * month's days to the page's CalendarDayAdapter. When the month list changes, the adapter looks
 * for the page whose title equals the view model's selected title and writes that index to
 * selectedMonth.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.CalendarMonthItemBinding

class CalendarMonthAdapter(
    private val viewModel: BaseCalendarViewModel
) : ListAdapter<CalendarMonth, CalendarMonthViewHolder>(
    diffCallback
) {

    override fun onBindViewHolder(holder: CalendarMonthViewHolder, position: Int) {
        val item = getItem(position)
        // The days are submitted only if the page's list holds a CalendarDayAdapter; with any
        // other adapter the month binds without its days.
        holder.binding.recyclerView.adapter.let {
            if (it is CalendarDayAdapter) {
                it.submitList(item.days)
            }
        }
    }

    /**
     * Once the months change, the pager goes to the selected month (ScreenObserver(4)), wherever
     * the months loaded before it have put it.
     */
    override fun onCurrentListChanged(previousList: List<CalendarMonth>, currentList: List<CalendarMonth>) {
        // Example: with titles [Jan, Feb, Mar] and a selected title of Feb, index 1 is written.
        // With no match, indexOfFirst gives -1 and selectedMonth keeps its old value.
        val month = currentList.indexOfFirst { it.title == viewModel.selectedTitle.value }
        if (month >= 0) viewModel.selectedMonth.value = month
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarMonthViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CalendarMonthItemBinding>(
            inflater, R.layout.calendar_month_item, parent, false
        )
        // Each page gets its own day adapter, and all of them share one view model, so every month
        // reads the same selection state.
        binding.recyclerView.adapter = CalendarDayAdapter(viewModel)
        return CalendarMonthViewHolder(binding)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CalendarMonth>() {
            // Months match by yearMonth, and their contents are compared field by field, which
            // includes the whole list of days.
            override fun areItemsTheSame(
                oldItem: CalendarMonth,
                newItem: CalendarMonth
            ): Boolean = oldItem.yearMonth == newItem.yearMonth

            override fun areContentsTheSame(
                oldItem: CalendarMonth,
                newItem: CalendarMonth
            ): Boolean = oldItem == newItem
        }
    }
}
