/*
 * Removes one attachment, matched by id, from the view model's attachment list, and for type 2
 * also starts a file deletion in the view model's scope.
 */
package app.submitassignment

import androidx.lifecycle.viewModelScope
import app.utils.isTrue
import app.attachments.AttachmentItem
import app.utils.type
import app.submitassignment.AttachmentListAdapter.AttachmentViewHolder
import kotlinx.coroutines.flow.launchIn

internal class DeleteAttachmentAction(
  private val holder: AttachmentViewHolder,
  private val item: AttachmentItem
) : () -> Unit {
  override fun invoke() {
    val viewModel = holder.binding.viewModel ?: return
    // The list is rewritten only when it holds an item equal to this one.
    viewModel.attachmentsState.takeIf { flow ->
      flow.value.contains(item).isTrue()
    }?.let { flow ->
      flow.value = flow.value.filterNot { attachmentItem ->
        attachmentItem.id == item.id
      }
    }
    if (item.type == 2) {
      viewModel.attachmentsRepository.deleteFiles(
        path = "assignments",
        fileid = listOf(item.id)
      ).launchIn(viewModel.viewModelScope)
    }
  }
}
