package com.branelor.media.forms_v2.details

import android.view.View
import androidx.fragment.app.Fragment

/**
 * TEMPORARY stand-in for FormV2DetailsFragment, which is not in the tree: the members
 * ObserverDispatch(11) and DispatchingClickListener's else branch read. Drop this file from
 * build/sources/menus.txt (and delete it) when the real screen is written.
 */
abstract class FormV2DetailsFragment : Fragment() {
    abstract val binding: Binding
    abstract val individualFormAdapter: androidx.recyclerview.widget.ListAdapter<Any, *>
    abstract val viewModel: ViewModel

    abstract fun handleClick()

    abstract class Binding {
        abstract val root: View
        abstract val questionsHeader: View
        abstract val questionsCount: android.widget.TextView
    }

    abstract class ViewModel {
        abstract val form: Form?
    }

    abstract class Form {
        abstract val name: String?
    }
}
