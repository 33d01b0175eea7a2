/*
 * Holds a month page's binding; its recyclerView carries that month's day adapter.
 */
package app.calendar

import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.databinding.CalendarMonthItemBinding

class CalendarMonthViewHolder(val binding: CalendarMonthItemBinding) :
    RecyclerView.ViewHolder(binding.root)
