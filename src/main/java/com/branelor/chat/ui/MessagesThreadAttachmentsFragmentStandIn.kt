package com.branelor.chat.ui

import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter

/**
 * TEMPORARY stand-in for MessagesThreadAttachmentsFragment, which is not in the build: the member
 * FragmentObserver(3) reads. Drop this file from build/sources/dispatch2.txt (and delete it) when
 * the real screen joins.
 */
abstract class MessagesThreadAttachmentsFragment : Fragment() {
    abstract val attachmentsAdapter: PagedListAdapter<Any, *>
}
