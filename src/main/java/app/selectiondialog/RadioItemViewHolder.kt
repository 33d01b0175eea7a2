/*
 * Holds a radio row's binding, used when saving2 is true.
 */
package app.selectiondialog

import app.chat.adapter.BindingViewHolder
import app.databinding.SelectionRadioListItemBinding

class RadioItemViewHolder(
    val binding: SelectionRadioListItemBinding
) : BindingViewHolder(binding)
