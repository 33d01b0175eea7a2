package com.branelor.app.submit_assignment

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import app.attachments.AttachmentItem
import app.ui.StaticBinding

/**
 * TEMPORARY stand-in for ViewAssignmentFragment.kt, which is not in the build yet (it waits for
 * SubmitAssignmentViewModel, AttachmentListAdapter, ViewAssignmentFragmentBinding and several
 * observers): the members UiEventObserver(5), n_2(7), LiveDataObserver2(1), FragmentObserver(3), ScreenObserver(1) and
 * app.ui.live.ObserverDispatcher(4) read. Drop this file from build/sources/dispatch.txt (and delete it) when ViewAssignmentFragment.kt
 * joins.
 */
abstract class ViewAssignmentFragment : Fragment() {
    abstract val adapter: ListAdapter<*, *>
    abstract val binding: Binding
    abstract val viewModel2: ViewModel
    /** The submission's view model, told how the message worker ended (ScreenObserver(1)). */
    abstract val viewModel: SubmitViewModel

    abstract class SubmitViewModel : androidx.lifecycle.ViewModel() {
        abstract fun notifySubmitted()
        abstract suspend fun messageSentSuccessfully()
    }

    abstract class Binding(root: View) : StaticBinding(null, root, 0) {
        abstract val progressBar: View
        abstract val content: Content
    }

    /** The assignment's content, with its action buttons. */
    abstract class Content {
        abstract val actions: Actions
    }

    abstract class Actions {
        abstract val submitButton: Button
        abstract val cancelButton: Button
    }

    abstract class ViewModel {
        abstract val attachments: LiveData<List<AttachmentItem>>
        abstract val openAttachmentPosition: MutableLiveData<Int>
    }
}
