/*
 * Binds one sent-message row: the card, the flag and attachment icons, the attachment list, the
 * timestamp and a status label that offers resending. setMessage, setViewModel and invalidateAll
 * set bits 1, 2 and 4 in mDirtyFlags and request a rebind. executeBindings clears those bits, then
 * adds bits 8 to 256 to its local copy to record the attachment, resolution and flag values that
 * later steps test. A tap on the status label passes the current message to the view model's
 * resendMessage.
 */
package app.chat.binding

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import adapters.BindingAdapters
import app.callback.ClickListener
import app.chat2.MessagesThreadViewModel
import app.ui.ViewBindingAdapters
import app.utils.ContextUtils
import com.branelor.chat.ui.models.MessageUI
import com.branelor.core_ui.customviews.TimeAgo
import com.branelor.georgetownsc.R

/**
 * os slots 0 to 6 are bound views and slots 7 to 10 come from sViewsWithIds; the base class
 * receives every slot except the barrier at 9.
 */
class SentMessageBindingImpl private constructor(
    f: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) :
    AbstractMessageItemBinding(
        f,
        view,
        os[8] as AppCompatTextView,
        os[7] as AppCompatTextView,
        os[2] as CardView,
        os[3] as ImageView,
        os[4] as ImageView,
        os[0] as ConstraintLayout,
        os[10] as ImageView,
        os[1] as RecyclerView,
        os[6] as TimeAgo,
        os[5] as AppCompatTextView
    ),
    ClickListener.Listener {

    constructor(view: View, f: DataBindingComponent?) :
        this(f, view, ViewDataBinding.mapBindings(f, view, 11, null, sViewsWithIds))

    /**
     * Bits: 1 message set, 2 viewModel set, 4 full rebind; no observable is registered, so nothing
     * else sets bits.
     */
    var mDirtyFlags: Long = -1

    val mCallback2: ClickListener

    init {
        val barrier = os[9] as Barrier
        // Clears the layout binding tags on the seven bound views; the root then holds this
        // binding under R.id.dataBinding.
        this.cardView.setTag(null)
        this.attachmentIcon.setTag(null)
        this.flaggedIcon.setTag(null)
        this.rootLayout.setTag(null)
        this.attachmentList.setTag(null)
        this.timeAgo.setTag(null)
        this.translatedLabel.setTag(null)
        view.setTag(R.id.dataBinding, this)
        this.mCallback2 = ClickListener(this)

        // Bit 4 makes the first pass bind every view and attach the label's click listener.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4
        }
        this.requestRebind()
    }

    /**
     * Returns false because this binding registers no observable fields.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            19 -> setMessage(variable as MessageUI?)
            46 -> setViewModel(variable as MessagesThreadViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Bit 1 makes the next pass re-read the text, status, attachments and flag state.
     */
    override fun setMessage(message: MessageUI?) {
        this.message = message
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        this.notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Takes and clears the bits under the lock; j is then extended locally and never written
        // back.
        var j = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
            dirtyFlags
        }
        val message = this.message
        val viewModel = this.viewModel
        var createdAt: String? = null
        var status = 0
        var hasAttachments = false
        var hasMessage = false
        var isNotResolved = false
        // Message fields are read only for bits 1 or 4, while the flag state is recomputed on any
        // pass.
        if (j and 7 != 0L) {
            val j5 = j and 5
            if (j5 != 0L) {
                val messageAttachments: List<*>?
                val content: String?
                if (message != null) {
                    messageAttachments = message.messageAttachments
                    createdAt = message.createdAt
                    content = message.content
                    status = message.status
                } else {
                    messageAttachments = null
                    createdAt = null
                    content = null
                    status = 0
                }
                val noAttachments = if (messageAttachments == null) false else messageAttachments.isEmpty()
                // Trims like java.lang.String.trim()
                val trimmedContent = content?.trim { it <= ' ' }
                // An empty list gives hasAttachments false and bit 8; a non-empty one gives true
                // and bit 16.
                hasAttachments = noAttachments.not()
                if (j5 != 0L) {
                    j = j or (if (hasAttachments) 16L else 8L)
                }
                // Content that trims to nothing, such as "  ", makes hasMessage false and hides
                // the card.
                hasMessage = if (trimmedContent != null && trimmedContent.isEmpty()) false else true
            }
            val messageStatusUI = message?.flagDetails
            // A message without flagDetails counts as not unresolved; bit 64 records an unresolved
            // flag and bit 32 the other case.
            isNotResolved = messageStatusUI?.isNotResolved() ?: false
            if (j and 7 != 0L) {
                j = if (isNotResolved) j or 64 else j or 32
            }
        }
        // Example: with bit 1 set, two attachments and an unresolved flag, the list is shown; if
        // the flag is resolved, the list is hidden.
        val showAttachments = if (j and 5 != 0L && hasAttachments) isNotResolved else false
        // isFlagged is read only when bit 64 marks the flag as unresolved, and it is then recorded
        // as bit 256 or 128.
        var isFlagged = if (j and 64 != 0L && message != null) message.isFlagged else false
        val j7 = j and 7L
        if (j7 != 0L) {
            if (!isNotResolved) {
                isFlagged = false
            }
            if (j7 != 0L) {
                j = if (isFlagged) j or 256 else j or 128
            }
        } else {
            isFlagged = false
        }
        // The flag icon also needs a view model whose flag manager has flagged_messages enabled;
        // with no view model it stays hidden.
        var showFlag = if (j and 256L != 0L && viewModel != null) {
            viewModel.flagManager.isEnabled(IS_FLAGGED_MESSAGES_ON)
        } else {
            false
        }
        val j8 = j and 7L
        // showFlag ends false unless isFlagged holds; j8 is zero only on a pass with no bits.
        if (j8 == 0L || !isFlagged) {
            showFlag = false
        }

        // Message-driven views update only for bits 1 or 4, so setting the view model alone leaves
        // them unchanged.
        if (j and 5L != 0L) {
            ViewBindingAdapters.setVisible(this.cardView, hasMessage)
            // Animates bounds in the icon's parent, so the flag icon's visibility change below is
            // applied with ChangeBounds.
            TransitionManager.beginDelayedTransition(
                this.flaggedIcon.parent as ViewGroup,
                ChangeBounds()
            )
            // The icon shows only for status 2.
            this.flaggedIcon.visibility = if (status == 2) View.VISIBLE else View.GONE
            ViewBindingAdapters.setVisible(this.attachmentList, showAttachments)
            BindingAdapters.setText(this.timeAgo, createdAt)
            // Status 1 shows the sending text in the onSurface colour with no icon. Status 2 shows
            // the tap-to-send-again text in the error colour with a warning icon on the left. Any
            // other status hides the label.
            if (status == 1 || status == 2) {
                this.translatedLabel.visibility = View.VISIBLE
                val translatedLabelTextColor = if (status == 2) {
                    ContextUtils.getThemeColor(
                        this.translatedLabel.context,
                        com.google.android.material.R.attr.colorError
                    )
                } else {
                    ContextUtils.getThemeColor(
                        this.translatedLabel.context,
                        R.attr.colorOnSurface
                    )
                }
                this.translatedLabel.setTextColor(translatedLabelTextColor)
                this.translatedLabel.text =
                    this.translatedLabel.context.getString(if (status == 2) R.string.tap_to_send_again_label else R.string.sending)
                this.translatedLabel.setCompoundDrawablesWithIntrinsicBounds(
                    if (status == 2) ContextCompat.getDrawable(
                        this.translatedLabel.context,
                        R.drawable.ic_warning_16
                    ) else null,
                    null,
                    null,
                    null
                )
            } else {
                this.translatedLabel.visibility = View.GONE
            }
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.timeAgo.contentDescription = createdAt
            }
        }
        if (j8 != 0L) {
            // attachmentIcon is visible exactly when showFlag is true.
            ViewBindingAdapters.setVisible(this.attachmentIcon, showFlag)
        }
        if (j and 4 != 0L) {
            // The listener stays attached for every status, but clicks arrive only while the label
            // is visible, for status 1 or 2.
            this.translatedLabel.setOnClickListener(this.mCallback2)
        }
    }

    /**
     * Without a view model the tap is ignored; otherwise the message is passed on as it stands,
     * null included.
     */
    override fun onClick(index: Int) {
        val message = this.message
        val viewModel = this.viewModel
        viewModel?.resendMessage(message)
    }

    /**
     * Bit 2 recomputes the flag state and the flag icon, whose visibility depends on the view
     * model's flag manager.
     */
    override fun setViewModel(viewModel: MessagesThreadViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2
        }
        this.notifyPropertyChanged(46)
        super.requestRebind()
    }

    companion object {
        /**
         * Feature key checked through flagManager.isEnabled before the flag icon may show.
         */
        private const val IS_FLAGGED_MESSAGES_ON = "flagged_messages"

        /**
         * os slots 7 to 10 for layout views that have no binding expressions.
         */
        val sViewsWithIds: SparseIntArray

        init {
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.body, 7)
            sparseIntArray.put(R.id.assignmentBtn, 8)
            sparseIntArray.put(R.id.barrier3, 9)
            sparseIntArray.put(R.id.messageMarker, 10)
        }
    }
}
