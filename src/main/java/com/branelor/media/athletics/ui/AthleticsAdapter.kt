/*
 * Binds each paged item, cast to AthleticEvent, into a single TextView row. The row shows the
 * event's own title, or a versus string built from team and opponent names. Taps and long presses
 * go back to the view model, which either publishes the event's link or queues the event for the
 * calendar.
 */
package com.branelor.media.athletics.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import app.athletics.AthleticEvent

/**
 * The events' rows: each event's title (for a game, "team vs opponent"); a tapped row opens its
 * link, a long-pressed one adds the event to the device's calendar.
 */
class AthleticsAdapter(private val viewModel: AthleticsViewModel) : PagedListAdapter<Any, AthleticsAdapter.Holder>(COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.athletics_list_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val event = getItem(position) as AthleticEvent
        // A null or empty title falls back to versus_event_title, with teamName and opponentName
        // as its two format arguments.
        holder.title.text = if (!event.title.isNullOrEmpty()) event.title
        else holder.title.resources.getString(R.string.versus_event_title, event.teamName, event.opponentName)
        // The listeners are set again on each bind, so a recycled row always acts on the event it
        // currently shows.
        holder.title.setOnClickListener { viewModel.openLink(event) }
        holder.title.setOnLongClickListener { viewModel.addToCalendar(event); true }
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    companion object {
        /**
         * Both checks compare by identity, so a reloaded page made of new but equal objects counts
         * as all-new rows and all-new contents.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
        }
    }
}
