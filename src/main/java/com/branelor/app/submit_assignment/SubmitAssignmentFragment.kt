package com.branelor.app.submit_assignment

import android.view.View
import android.widget.Button
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import app.attachments.AttachmentItem
import app.providers.bindings.AttachmentUrlItem
import com.branelor.attachments.provider.domain.Attachment
import app.coreui.NavigationViewModel
import app.ui.StaticBinding
import com.branelor.core_ui.BaseFragmentVM

/**
 * The submit assignment screen: the members its observers read. Abstract until its layout and
 * view model join.
 */
abstract class SubmitAssignmentFragment : BaseFragmentVM<SubmitAssignmentFragment.Binding>() {
    abstract val adapter: ListAdapter<*, *>
    abstract override val viewModel: ViewModel

    /** The submit button (ViewClickListener(0)). */
    abstract fun onSubmitClicked()

    /** The members FragmentObserver(0) and LiveDataObserver(0) read. */
    abstract class ViewModel : NavigationViewModel() {
        abstract val attachments: LiveData<List<AttachmentItem>>
        abstract val selectedAttachmentPosition: MutableLiveData<Int>
        abstract fun notifySubmitted()
        abstract suspend fun messageSentSuccessfully()

        /** The attachments sheet's files and link (ClickHandler(0)). */
        abstract fun updateSelectedAttachments(attachments: List<Attachment>)
        abstract fun updateSelectedLink(link: AttachmentUrlItem?)
    }

    abstract class Binding(root: View) : StaticBinding(null, root, 0) {
        abstract val submitButton: Button
    }
}
