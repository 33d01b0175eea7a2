/*
 * Lists the events section's Event items in home_event_item rows, with ListAdapter diffing each
 * new list against the last. Each row shows the title, a time and the venue. The time is either
 * the all_day string or the formatted start followed by the parsed time. A tap hands the event to
 * the view model to share, and a long press hands it over to add to the calendar.
 */
package com.branelor.media.events.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import events.Event
import eventsui.EventsViewModel

/**
 * The events section's rows: title, start (or all day) and venue; a tap shares the event, a long
 * press adds it to the device's calendar.
 */
class EventsListAdapter(private val viewModel: EventsViewModel) : ListAdapter<Event, EventsListAdapter.ViewHolder>(COMPARATOR) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_event_title)
        val time: TextView = view.findViewById(R.id.tv_event_time)
        val location: TextView = view.findViewById(R.id.tv_event_location)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_event_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = getItem(position)
        holder.title.text = event.title
        // An all-day event shows only the all_day string. Otherwise formatted_start and parsedTime
        // are joined by a single space.
        holder.time.text = if (event.all_day) {
            holder.itemView.context.getString(R.string.all_day)
        } else {
            "${event.formatted_start} ${event.parsedTime}"
        }
        holder.location.text = event.venue
        holder.itemView.setOnClickListener { viewModel.share(event) }
        // Returning true marks the long press as handled.
        holder.itemView.setOnLongClickListener { viewModel.addToCalendar(event); true }
    }

    companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<Event>() {
            // Rows match by id and are redrawn only when Event's equals finds the old and new
            // values different.
            override fun areItemsTheSame(oldItem: Event, newItem: Event) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Event, newItem: Event) = oldItem == newItem
        }
    }
}
