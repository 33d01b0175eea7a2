/*
 * Dispatches a view click to one of several behaviours, chosen by an integer code fixed at
 * construction. The receiver is cast to the type that code expects, and a mismatched pair throws
 * ClassCastException on click. The BranelorSwitch branch builds an animation and stores it back on
 * the switch, so the next click can cancel it before starting its own.
 */
package app.providers.bindings

import app.chat2.UnflagMessageCollector
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.chat2.ToMessagesThreadMembersAction
import app.coreui.isValidUrl
import app.coreui.openUrl
import app.coreui.showSnackBarError
import app.customviews.ToggleAnimationEndListener
import app.customviews.ToggleAnimationStartListener
import app.utils.isTrue
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.core_ui.HaveQuestionView
import com.branelor.core_ui.customviews.BranelorSwitch
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DialogClickListener(private val action: Int, private val receiver: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> with(receiver as AttachmentsBottomSheetDialog) {
                // Opens the system document picker for any MIME type, limited to openable items.
                // The result returns under request code 3344.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                startActivityForResult(intent, 3344)
            }
            1 -> with(receiver as GoogleDriveLinkBottomSheetDialog) {
                // The link is passed on and the sheet dismissed only when the input text is a
                // valid URL. Otherwise the field is flagged, an error snackbar is shown and the
                // sheet stays open.
                if (binding.linkInput.text
                        .toString()
                        .isValidUrl()
                ) {
                    onLinkInserted(binding.linkInput.text.toString())
                    dismiss()
                } else {
                    binding.apply {
                        linkInput.isError = true
                        root.showSnackBarError(R.string.google_drive_link_error, true)
                    }
                }
            }
            2 -> with(receiver as MessagesThreadFragment) {
                // Navigation to the members screen is skipped while a thread is being composed. A
                // null thread id is sent as an empty string.
                if (!viewModel.isComposingThread.value.isTrue()) {
                    viewModel.navigate(ToMessagesThreadMembersAction(viewModel.threadId.value.orEmpty()))
                }
            }
            3 -> with(receiver as RemoveMessageFlagBottomSheetDialog) {
                // Ignore the click while a previous unflag request is still running
                if (!viewModel.isLoading.value.isTrue()) {
                    // Loading is set before the request starts, so a second tap during the request
                    // hits the guard above. Each emitted result goes to an UnflagMessageCollector,
                    // collected in the view model's scope.
                    viewModel.isLoading.value = true
                    viewModel.messagesThreadRepository.unflagMessage(messageId)
                        .onEach(UnflagMessageCollector(viewModel)::invokeSuspend)
                        .launchIn(viewModel.viewModelScope)
                }
            }
            4 -> with(receiver as HaveQuestionView) {
                toggleExpanded()
            }
            5 -> with(receiver as BranelorSwitch) {
                // Both labels animate from their current colour, so a toggle that interrupts a
                // running animation continues from where it stopped. With isChecked true, the left
                // label heads to onColor and the right to offColor; otherwise the two swap.
                val colorFrom = BranelorSwitch.toColor(binding.leftLabel.textColors.defaultColor)
                val colorTo = if (isChecked) onColor else offColor
                val leftLabelAnimator = ValueAnimator.ofArgb(colorFrom, BranelorSwitch.toColor(colorTo))
                leftLabelAnimator.addUpdateListener {
                    binding.leftLabel.setTextColor(it.animatedValue as Int)
                }
                val subColorFrom = BranelorSwitch.toColor(binding.rightLabel.textColors.defaultColor)
                val subColorTo = if (isChecked) offColor else onColor
                val rightLabelAnimator = ValueAnimator.ofArgb(subColorFrom, BranelorSwitch.toColor(subColorTo))
                rightLabelAnimator.addUpdateListener {
                    binding.rightLabel.setTextColor(it.animatedValue as Int)
                }
                val params = binding.thumb.layoutParams as ConstraintLayout.LayoutParams
                // The thumb slides from its present horizontal bias to 0 when checked or to 1 when
                // unchecked. For example, an interrupted slide at 0.4 continues from 0.4 to 0.
                val bias = params.horizontalBias
                val biasTo = if (isChecked) 0f else 1f
                val thumbAnimator = ValueAnimator.ofFloat(bias, biasTo)
                thumbAnimator.addUpdateListener {
                    val thumbParams = binding.thumb.layoutParams as ConstraintLayout.LayoutParams
                    thumbParams.horizontalBias = it.animatedValue as Float
                    // Reassigning layoutParams, rather than only mutating them, makes the view
                    // request a new layout so the bias change appears.
                    binding.thumb.layoutParams = thumbParams
                }
                // Cancelling the previous set stops two animations from writing the same colours
                // and bias. The 300 ms duration applies to every child animator.
                animatorSet?.cancel()
                val newAnimatorSet = AnimatorSet()
                newAnimatorSet.duration = 300L
                newAnimatorSet.addListener(ToggleAnimationStartListener(this))
                newAnimatorSet.addListener(ToggleAnimationEndListener(this))
                newAnimatorSet.playTogether(leftLabelAnimator, rightLabelAnimator, thumbAnimator)
                newAnimatorSet.start()
                animatorSet = newAnimatorSet
            }
            6 -> with(receiver as ImageEditorActivity) {
                save()
            }
            7 -> with(receiver as DocumentsBottomSheetDialog) {
                // requireContext throws if the dialog is not attached to a context.
                requireContext().openUrl(document.url)
            }
            8 -> with(receiver as UnableToSaveDialog) {
                dismiss()
            }
            else -> with(receiver as SelectionBottomSheetDialog<*>) {
                // Sets the selection dialog's search view back to its iconified state.
                binding.searchView.isIconified = true
            }
        }
    }
}
