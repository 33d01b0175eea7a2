/*
 * Shows paged NotificationItem values as single TextView rows, and snapshot() exposes what has
 * loaded. snapshot() returns null until a list has been submitted. Rows are matched by id and
 * redrawn when the items are not equal.
 */
package com.branelor.media.notifications.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import notificationsdata.NotificationItem

/** The notifications' rows: each notification's title. */
class NotificationsAdapter : PagedListAdapter<NotificationItem, NotificationsAdapter.Holder>(COMPARATOR) {

    /** The notifications loaded so far. */
    fun snapshot(): List<NotificationItem>? = currentList?.snapshot()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.notifications_list_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem returns null for a placeholder, so the title is set to null and a recycled row
        // shows no stale text.
        holder.title.text = getItem(position)?.title
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<NotificationItem>() {
            // Two notifications are the same row when their ids match; the contents check then
            // uses the item's equals.
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem) = oldItem == newItem
        }
    }
}
