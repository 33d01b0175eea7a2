package com.branelor.chat.ui

import androidx.fragment.app.Fragment

/**
 * TEMPORARY stand-in for MessagesListFragment, which is not in the tree: y3/FragmentClickDispatcher(2) reads only
 * Fragment members. Drop this file from build/sources/classes.txt (and delete it) when the real screen is written.
 */
abstract class MessagesListFragment : Fragment()
