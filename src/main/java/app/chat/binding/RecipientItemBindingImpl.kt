/*
 * Binds one recipient row: the avatar, name and selection badge come from a RecipientUI, and
 * tapping the row adds that recipient to the view model's selection. The setters and the
 * registered isSelected observable set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and updates only the views whose inputs changed.
 * onClick reads the view model at tap time, so setting the view model updates no view.
 */
package app.chat.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.viewModelScope
import adapters.BindingAdapters
import app.callback.ClickListener
import app.chat2.MessagesThreadViewModel
import app.ui.ViewBindingAdapters
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.georgetownsc.R
import kotlinx.coroutines.launch

/**
 * os holds the views found by mapBindings; slots 1, 2, 3 and 5 go to the base class, slot 0 is the
 * root and slot 4 the barrier.
 */
class RecipientItemBindingImpl private constructor(
    f: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) :
    AbstractRecipientListItemBinding(f, view, os[1] as ImageView, os[2] as ImageView, os[5] as TextView, os[3] as TextView),
    ClickListener.Listener {

    constructor(view: View, f: DataBindingComponent?) :
        this(f, view, ViewDataBinding.mapBindings(f, view, 6, null, sViewsWithIds))

    /**
     * Bits: 1 isSelected changed, 2 recipient set, 4 viewModel set, 8 full rebind; the
     * invalidateAll call in init replaces the initial all-ones value with 8.
     */
    var mDirtyFlags: Long = -1

    val rootLayout: ConstraintLayout
    val mCallback4: ClickListener

    init {
        val barrier = os[4] as Barrier
        // Clears the layout's binding tags on the bound views; the root then holds this binding
        // under R.id.dataBinding.
        this.avatarImage.setTag(null)
        this.badgeImage.setTag(null)
        this.rootLayout = os[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.roleText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        this.mCallback4 = ClickListener(this)

        // Bit 8 makes the first pass bind every view and attach the click listener.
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
            this.mDirtyFlags = 8
        }
        this.requestRebind()
    }

    /**
     * Local field 0 is the recipient's isSelected, registered in executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeRecipientIsSelected(obj as ObservableBoolean?, fieldId)
        }
        return false
    }

    /**
     * Bit 2 makes the next pass reload the name, avatar and colours and re-register isSelected.
     */
    override fun setRecipient(recipient: RecipientUI?) {
        this.recipient = recipient
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2
        }
        this.notifyPropertyChanged(19)
        super.requestRebind()
    }

    private fun onChangeRecipientIsSelected(
        recipientIsSelected: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        // Only whole-object notifications mark bit 1; returning true asks the base class to
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Changes that arrive during the pass set fresh bits for the next one.
        val j = synchronized(this) {
            val dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
            dirtyFlags
        }
        var recipientImageUrl: String? = null
        var name: String? = null
        var recipientPlaceHolderFontColor = 0
        var recipientUI_firstName: String? = null
        var recipientPlaceHolderBackgroundColor = 0
        var flag = false
        var flag2 = false
        val recipientUI = this.recipient
        // 11 covers bits 1, 2 and 8. Example: a selection toggle gives j = 1, so only the
        // visibility block runs; j = 2 also refreshes the text and avatar; j = 4 alone changes no
        // view.
        val j2 = j and 11
        if (j2 != 0L) {
            // A null recipient leaves the defaults, null text and colour 0, and these are still
            // applied, which clears the row.
            if (j and 10 != 0L && recipientUI != null) {
                recipientPlaceHolderFontColor = recipientUI.placeHolderFontColor
                recipientImageUrl = recipientUI.avatarUrl
                name = recipientUI.fullName
                recipientPlaceHolderBackgroundColor = recipientUI.placeHolderBackgroundColor
                recipientUI_firstName = recipientUI.firstName
            }
            val recipientIsSelected = recipientUI?.isSelected
            // Moves the field-0 listener to the current recipient's isSelected so that toggles
            // reach onFieldChange.
            this.updateRegistration(0, recipientIsSelected)
            // A null recipient or a null observable counts as unselected: the avatar is shown and
            // the badge hidden.
            val recipientIsSelectedIsSelected = recipientIsSelected?.get() ?: false
            flag = recipientIsSelectedIsSelected.not()
            flag2 = recipientIsSelectedIsSelected
        }
        if (j and 10 != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarImage.contentDescription = recipientUI_firstName
                this.roleText.contentDescription = name
            }
            ViewBindingAdapters.loadAvatar(
                this.avatarImage,
                recipientImageUrl,
                name,
                null,
                recipientPlaceHolderBackgroundColor,
                recipientPlaceHolderFontColor
            )
            BindingAdapters.setText(this.roleText, name)
        }
        if (j2 != 0L) {
            ViewBindingAdapters.setVisible(this.avatarImage, flag)
            ViewBindingAdapters.setVisible(this.badgeImage, flag2)
        }
        if (j and 8 != 0L) {
            this.rootLayout.setOnClickListener(this.mCallback4)
        }
    }

    /**
     * With a view model set, recipient must also be set or the !! throws. Example: maxParticipants
     * 3 with three selected sends RecipientLimitReached and nothing else. With two selected, a new
     * recipient is marked selected, which rebinds this row, and is appended; findChatThread then
     * runs on three user ids.
     */
    override fun onClick(i: Int) {
        val recipient = this.recipient
        val recipientViewModel = this.viewModel
        if (recipientViewModel != null) {
            val recipientUI = recipient!!
            val selectedRecipients = recipientViewModel.selectedRecipients
            if (selectedRecipients.value.size == recipientViewModel.maxParticipants.value) {
                recipientViewModel.sendEvent(MessagesThreadViewModel.ViewEvent.RecipientLimitReached)
            } else {
                val recipients = ArrayList<RecipientUI>()
                recipients.addAll(selectedRecipients.value)
                // An already selected recipient is not removed; the same list is stored again and
                // the lookup reruns with unchanged ids.
                if (!recipients.contains(recipientUI)) {
                    recipientUI.isSelected.set(true)
                    recipients.add(recipientUI)
                    recipientViewModel.threadState.value = MessagesThreadViewModel.ThreadCreationState.CreatingThread
                }
                selectedRecipients.value = recipients
                val userIds = selectedRecipients.value.map { it.userId }
                recipientViewModel.viewModelScope.launch {
                    recipientViewModel.findChatThread(userIds)
                }
            }
        }
    }

    /** The layout's variables by their BR ids: 19 recipient, 46 viewModel. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            19 -> setRecipient(variable as RecipientUI?)
            46 -> setViewModel(variable as MessagesThreadViewModel?)
            else -> return false
        }
        return true
    }

    override fun setViewModel(viewModel: MessagesThreadViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4
        }
        this.notifyPropertyChanged(46)
        super.requestRebind()
    }

    companion object {

        /**
         * Layout ids without binding expressions, mapped to their os slots.
         */
        val sViewsWithIds: SparseIntArray

        init {
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.barrier, 4)
            sparseIntArray.put(R.id.tv_participant_role, 5)
        }
    }
}
