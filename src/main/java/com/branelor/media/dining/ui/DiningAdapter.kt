/*
 * Shows the dining menu's paged items as single TextView rows, each holding the item's title.
 */
package com.branelor.media.dining.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import feed.model.DiningItem

/** The menu's rows: each dining item's title. */
class DiningAdapter : PagedListAdapter<Any, DiningAdapter.Holder>(COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.dining_list_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // An item that is not a DiningItem leaves the row's text null, which shows as empty.
        holder.title.text = (getItem(position) as? DiningItem)?.title
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    companion object {
        /**
         * Identity comparison: a reload's new objects count as new rows even when their content is
         * equal.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
        }
    }
}
