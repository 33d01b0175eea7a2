/*
 * Shows NamedEntity rows in the selection list, with header rows, checkbox-style item rows or
 * radio item rows, each bound to the shared view model. Lists arrive through submitList, for
 * example from SearchQueryListener. The diff callback matches rows by entityId.
 */
package app.selectiondialog

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.BindingViewHolder
import app.chat.adapter.DiffBindingAdapter
import app.databinding.SelectionListHeaderBinding
import app.databinding.SelectionListItemBinding
import app.databinding.SelectionRadioListItemBinding
import app.model2.NamedEntity
import app.utils.orFalse
import com.branelor.georgetownsc.R

class SelectionListAdapter(
    private val viewModel: SelectionDialogViewModel
) : DiffBindingAdapter<NamedEntity, BindingViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NamedEntity>() {
            override fun areItemsTheSame(
                oldItem: NamedEntity,
                newItem: NamedEntity
            ): Boolean {
                // Rows with the same entityId are treated as one row. A changed name therefore
                // rebinds in place instead of removing and inserting.
                return oldItem.entityId == newItem.entityId
            }

            override fun areContentsTheSame(
                oldItem: NamedEntity,
                newItem: NamedEntity
            ): Boolean {
                // Content comparison uses NamedEntity's equals.
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An entityId of 0 marks a header row; any other id is an item row. Radio rows share the
        // item view type.
        return if (getItem(position).entityId == 0L) {
            R.layout.selection_dialog_list_header
        } else {
            R.layout.selection_dialog_list_item
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Each holder kind gets the row's entity. Any other holder is left unbound.
        when (holder) {
            is ListItemViewHolder -> {
                holder.binding.item = getItem(position)
            }
            is HeaderViewHolder -> {
                holder.binding.item = getItem(position)
            }
            is RadioItemViewHolder -> {
                holder.binding.item = getItem(position)
            }
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): BindingViewHolder {
        return when (viewType) {
            // Radio or plain rows are chosen when a holder is created. Holders made before saving2
            // changes keep their kind.
            R.layout.selection_dialog_list_item -> if (viewModel.saving2.value.orFalse()) {
                RadioItemViewHolder(
                    SelectionRadioListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ).apply { binding.viewModel = viewModel }
            } else {
                ListItemViewHolder(
                    SelectionListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ).apply { binding.viewModel = viewModel }
            }
            R.layout.selection_dialog_list_header -> HeaderViewHolder(
                SelectionListHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ).apply { binding.viewModel = viewModel }

            else -> {
                // Only the two layout ids from getItemViewType are expected here.
                throw IllegalStateException()
            }
        }
    }
}
