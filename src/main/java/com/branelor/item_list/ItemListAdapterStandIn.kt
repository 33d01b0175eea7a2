package com.branelor.item_list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Placeholder for ItemListAdapter, which is not in the tree: the member ActionClickListener(4)
 * calls. It is a placeholder that no screen creates: no line of the source tree describes its
 * screen.
 */
abstract class ItemListAdapter {
    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun select()
    }
}
