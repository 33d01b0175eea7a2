package com.branelor.chat.ui

import androidx.fragment.app.Fragment

/**
 * TEMPORARY stand-in for MessagesThreadAttachmentsFragment.kt, which is not in the build yet:
 * ActionClickListener(2) only casts to it. Drop this file from build/sources/assign2.txt (and
 * delete it) when the real screen joins.
 */
abstract class MessagesThreadAttachmentsFragment : Fragment()
