package com.branelor.media.pages.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import pages.model.Page
import pagesdata.PagesRepository

/**
 * TEMPORARY stand-in for PagesFragment, which is not in the tree: the members LiveDataObserver2(10)
 * reads. Drop this file from build/sources/fobs.txt (and delete it) when the real screen is written.
 */
abstract class PagesFragment : Fragment() {
    abstract val viewModel: PagesViewModel

    abstract class PagesViewModel : ViewModel() {
        abstract val repository: PagesRepository
        abstract fun onPagesLoaded(pages: List<Page>)
    }
}
