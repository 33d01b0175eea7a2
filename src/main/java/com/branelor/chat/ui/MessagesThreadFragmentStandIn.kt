package com.branelor.chat.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import app.rooms.RoomsInfo
import com.branelor.chat.ui.models.RecipientUI

/**
 * TEMPORARY stand-in for MessagesThreadFragment, which is not in the tree: the members n_2(8),
 * ObserverDispatch(6) and LiveDataObserver2(3) read. Drop this file from build/sources/home.txt (and delete it) when the
 * real screen is written.
 */
abstract class MessagesThreadFragment : Fragment() {
    abstract val viewModel: ViewModel
    abstract val recipientsAdapter: ListAdapter<RecipientUI, *>

    abstract class ViewModel {
        abstract fun retry()
        abstract val roomsInfo: RoomsInfo
    }
}
