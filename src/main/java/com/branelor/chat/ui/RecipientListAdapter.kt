/*
 * Lists RecipientUI items through recipient_list_item bindings, with updates diffed by
 * RecipientsAdapter.diffCallback. The view model is a function called on each bind, so a row gets
 * whatever MessagesThreadViewModel that function returns at that moment.
 */
package com.branelor.chat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adapters.RecipientsAdapter
import app.chat.binding.AbstractRecipientListItemBinding
import app.chat2.MessagesThreadViewModel
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.georgetownsc.R

/**
 * The recipients a new thread can be written to (recipient_list_item); a tap on one chooses it
 * through its binding.
 */
class RecipientListAdapter(private val viewModel: () -> MessagesThreadViewModel) :
    ListAdapter<RecipientUI, RecipientListAdapter.ViewHolder>(RecipientsAdapter.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recipient_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setViewModel(viewModel())
        holder.binding.setRecipient(getItem(position))
        // Runs the pending bindings now rather than on the next frame, so a recycled row holds the
        // new recipient before it is measured and drawn.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: AbstractRecipientListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
