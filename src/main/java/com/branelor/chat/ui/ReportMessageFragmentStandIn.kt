package com.branelor.chat.ui

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat3.FlagMessageForm

/**
 * TEMPORARY stand-in for ReportMessageFragment (ReportMessageFragment.kt, not in the build yet):
 * the members DispatchingClickListener(3) reads. Drop this file from build/sources/dialog.txt (and
 * delete it) when ReportMessageFragment.kt joins.
 */
abstract class ReportMessageFragment : Fragment() {
    abstract val reportViewModel: ReportViewModel
    abstract val reportState: FlagMessageForm
    abstract val binding: Binding

    abstract class Binding {
        abstract val reasonInput: EditText
        abstract val submitButton: android.widget.Button
        abstract val reportButton: android.view.View
    }

    abstract class ReportViewModel : androidx.lifecycle.ViewModel() {
        abstract val isReporting: LiveData<Boolean>
        abstract val reporting: MutableLiveData<Boolean>
        abstract val reportResult: MutableLiveData<Any?>
        abstract val chatRepository: ChatRepository
    }

    abstract class ChatRepository {
        abstract suspend fun sendMessageReport(id: String, reason: String, reasonType: String): Any?
    }
}
