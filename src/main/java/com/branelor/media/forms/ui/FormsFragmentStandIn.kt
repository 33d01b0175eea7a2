package com.branelor.media.forms.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.ui.StaticBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton

/**
 * TEMPORARY stand-in for FormsFragment, which is not in the tree: the members LiveDataObserver2(8),
 * FragmentObserver(11) and app.ui.live.ObserverDispatcher(8) read. Drop this file from build/sources/fobs.txt (and delete it) when the
 * real screen is written.
 */
abstract class FormsFragment : Fragment() {
    abstract val binding: Binding
    abstract val formsViewModel: ViewModel
    abstract val bSubmit: View

    abstract fun showLoading(show: Boolean)

    abstract class Binding(root: View) : StaticBinding(null, root, 0) {
        abstract val appBarLayout: AppBarLayout
        abstract val mainToolbarTitle: TextView
        abstract val formsButton: MaterialButton
    }

    abstract class ViewModel {
        abstract val formUrl: MutableLiveData<String?>
    }
}
