package com.branelor.item_list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Placeholder for ItemListAdapter, which the app does not have: the member ActionClickListener(4)
 * calls. It is a placeholder that no screen creates: the app has no such
 * screen.
 */
abstract class ItemListAdapter {
    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun select()
    }
}
