/*
 * Shows attachment items as rows built from AttachmentBindingBase, diffing them by id and by full
 * equality. Each created binding is given the screen's view model. Each bound row's action button
 * gets an ActionClickListener of kind 7 carrying the holder and its item, so a confirmed delete
 * can reach the view model through the holder's binding.
 */
package app.submitassignment

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.BindingViewHolder
import app.chat.adapter.DiffBindingAdapter
import app.attachments.AttachmentItem
import binding.AttachmentBindingBase

internal class AttachmentListAdapter(private val viewModel: SubmitAssignmentViewModel) :
  DiffBindingAdapter<AttachmentItem, AttachmentListAdapter.AttachmentViewHolder>(
    ITEM_CALLBACK
  ) {

  override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
    val current = getItem(position)
    val binding = holder.binding
    binding.item = current
    binding.position = position
    // The listener is set again on every bind, so a recycled holder takes the current row's item
    // instead of the one it showed before.
    binding.actionButton.setOnClickListener(
      ActionClickListener(
        7,
        holder,
        current
      )
    )
  }

  override fun createHolder(parent: RecyclerView, viewType: Int): AttachmentViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = AttachmentBindingBase.inflate(
      inflater, parent, false
    )
    // DeleteAttachmentAction reads this view model back from the holder's binding and does nothing
    // if it is null.
    binding.viewModel = viewModel
    return AttachmentViewHolder(binding)
  }

  class AttachmentViewHolder(
    val binding: AttachmentBindingBase
  ) : BindingViewHolder(binding)

  companion object {
    private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<AttachmentItem>() {
      override fun areItemsTheSame(
        oldItem: AttachmentItem,
        newItem: AttachmentItem
      ): Boolean =
        oldItem.id == newItem.id

      override fun areContentsTheSame(
        oldItem: AttachmentItem,
        newItem: AttachmentItem
      ): Boolean =
        oldItem == newItem
    }
  }
}
