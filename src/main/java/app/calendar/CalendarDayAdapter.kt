/*
 * Shows a month's CalendarDay items as day cells through data binding. A diff keyed on
 * yearMonthDay decides which cells change, and a holder keeps its view model and drawables for its
 * whole life.
 */
package app.calendar

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.BindingViewHolder
import app.chat.adapter.DiffBindingAdapter
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.CalendarDayItemBinding

class CalendarDayAdapter(
    private val viewModel: BaseCalendarViewModel
) : DiffBindingAdapter<CalendarDay, CalendarDayViewHolder>(
    diffCallback
) {

    /**
     * A bind only sets the day, because createHolder already gave the cell everything that is the
     * same for all days.
     */
    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) {
        holder.binding.day = getItem(position)
    }

    /**
     * Each new cell gets the shared view model and four drawable resource ids once, so rebinding a
     * recycled cell swaps only its day.
     */
    override fun createHolder(parent: RecyclerView, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CalendarDayItemBinding>(
            inflater, R.layout.calendar_day_item, parent, false
        )
        binding.viewModel = viewModel
        binding.fgTodayDrawable = R.drawable.calendar_day_item_fg_today
        binding.fgSelectedDrawable = R.drawable.calendar_day_item_fg_selected
        binding.circlePrimaryDrawable = R.drawable.circle_small_primary_color
        binding.circleTransparentDrawable = R.drawable.circle_small_transparent
        return CalendarDayViewHolder(binding)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CalendarDay>() {
            // Two days are the same cell when their yearMonthDay strings match, even if their text
            // differs; areContentsTheSame then compares every field through data class equality.
            override fun areItemsTheSame(
                oldItem: CalendarDay,
                newItem: CalendarDay
            ): Boolean = oldItem.yearMonthDay == newItem.yearMonthDay

            override fun areContentsTheSame(
                oldItem: CalendarDay,
                newItem: CalendarDay
            ): Boolean = oldItem == newItem
        }
    }
}
