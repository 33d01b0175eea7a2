package com.branelor.chat.ui

import androidx.fragment.app.Fragment

/**
 * TEMPORARY stand-in for MessagesThreadMembersFragment.kt, which is not in the build yet: y3/FragmentClickDispatcher(3)
 * reads only Fragment members. Drop this file from build/sources/classes.txt (and delete it) when the real one joins.
 */
abstract class MessagesThreadMembersFragment : Fragment()
