package com.branelor.chat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.Flow

/**
 * TEMPORARY stand-in for RemoveMessageFlagBottomSheetDialog.kt, which is not in the build yet (it
 * waits for chat.MessagesThreadViewModel and its binding): the type FragmentObserver(8) dismisses,
 * and the members DialogClickListener(3) (the unflag button) reads.
 * Drop this file from build/sources/fobs.txt (and delete it) when the real dialog joins.
 */
abstract class RemoveMessageFlagBottomSheetDialog : BottomSheetDialogFragment() {
    abstract val viewModel: UnflagViewModel
    abstract val messageId: String

    abstract class UnflagViewModel : ViewModel() {
        abstract val isLoading: LiveData<Boolean>
        abstract val loading: MutableLiveData<Boolean>
        abstract val messagesRepository: UnflagRepository
    }

    interface UnflagRepository {
        fun unflagMessage(messageId: String): Flow<Any?>
    }
}
