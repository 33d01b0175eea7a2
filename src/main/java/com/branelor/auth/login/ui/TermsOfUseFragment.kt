package com.branelor.auth.login.ui

import app.coreui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.databinding.TermsOfUseFragmentBinding

/**
 * The terms of use screen: the members its observers read. Abstract until its layout and view
 * model join.
 */
abstract class TermsOfUseFragment : BaseFragmentVM<TermsOfUseFragmentBinding>() {
    abstract override val viewModel: ViewModel

    /** The terms view model: the accept button's action. */
    abstract class ViewModel : NavigationViewModel() {
        abstract fun accept()
        abstract val preferences: Preferences
        abstract val authState: AuthState
    }

    /** Where the acceptance of the terms is kept. */
    abstract class Preferences {
        abstract fun putBoolean(key: String, value: Boolean)
    }

    abstract class AuthState {
        abstract fun setTermsAccepted(accepted: Boolean)
    }
}
