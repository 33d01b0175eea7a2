/*
 * Holds a plain item row's binding so SelectionListAdapter can bind it.
 */
package app.selectiondialog

import app.chat.adapter.BindingViewHolder
import app.databinding.SelectionListItemBinding

class ListItemViewHolder(
    val binding: SelectionListItemBinding
) : BindingViewHolder(binding)
