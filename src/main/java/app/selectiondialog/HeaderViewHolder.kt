/*
 * Holds a header row's binding so SelectionListAdapter can bind it.
 */
package app.selectiondialog

import app.chat.adapter.BindingViewHolder
import app.databinding.SelectionListHeaderBinding

class HeaderViewHolder(
    val binding: SelectionListHeaderBinding
) : BindingViewHolder(binding)
