package com.branelor.chat.ui

import androidx.fragment.app.Fragment

/**
 * TEMPORARY stand-in for MessagesThreadFragment, which is not in the tree: the members n_2(8) and
 * ObserverDispatch(6) read. Drop this file from build/sources/home.txt (and delete it) when the
 * real screen is written.
 */
abstract class MessagesThreadFragment : Fragment() {
    abstract val viewModel: ViewModel

    abstract class ViewModel {
        abstract fun retry()
    }
}
