package com.branelor.auth.login.ui

import com.branelor.core_ui.BaseFragment
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.LoginFragmentBinding

/**
 * The rooms login screen: the web view that the sign-in page is loaded into. The sign-in flow
 * itself is not in the first commit.
 */
class LoginFragment : BaseFragment<LoginFragmentBinding>() {

    override fun getLayoutResId() = R.layout.login_fragment

    override fun initViews() = Unit

    /** The sign-in page's address, once it is known. */
    class UiState {
        var socialLoginUrl: String? = null
    }

    val uiState = UiState()
}
