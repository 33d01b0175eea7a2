package app.calendar

import app.chat.adapter.BindingViewHolder
import com.branelor.georgetownsc.databinding.CalendarDayItemBinding

/**
 * Exposes the typed binding so the adapter can set each row's day.
 */
class CalendarDayViewHolder(val binding: CalendarDayItemBinding) :
    BindingViewHolder(binding)
