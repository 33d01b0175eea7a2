package com.branelor.item_list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * TEMPORARY stand-in for ItemListAdapter, which is not in the tree: the member
 * ActionClickListener(4) calls. Drop this file from build/sources/assign2.txt (and delete it) when
 * the real adapter is written.
 */
abstract class ItemListAdapter {
    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun select()
    }
}
