package com.branelor.auth.login.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.common.Resource
import app.submitassignment.LiveDataObserver
import app.submitassignment.ScreenObserver
import com.branelor.app.main.activity.MainActivity
import com.branelor.core_ui.BaseFragment
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.LoginFragmentBinding
import kotlinx.coroutines.launch

/**
 * The rooms sign-in screen: email and password through AuthRepository.login. A refused sign-in
 * shows its message (LiveDataObserver(2)); the keyboard hides when a sign-in starts
 * (ScreenObserver(3)).
 */
class LoginFragment : BaseFragment<LoginFragmentBinding>() {

    override fun getLayoutResId() = R.layout.login_fragment

    /** The message of a refused sign-in, a string resource. */
    val errorMessage = MutableLiveData<Int>()

    /** Set when a sign-in starts. */
    val signingIn = MutableLiveData<Boolean?>()

    override fun initViews() {
        errorMessage.observe(viewLifecycleOwner, LiveDataObserver(2, this))
        signingIn.observe(viewLifecycleOwner, ScreenObserver(this, 3))
        binding.signInButton.setOnClickListener { signIn() }
    }

    /**
     * Signs in with the typed email and password. On success the rooms open, as the rooms switch
     * opens them for a signed-in user, under the terms of use if the user has still to accept them.
     */
    fun signIn() {
        val email = binding.emailInput.text.toString().trim()
        val password = binding.passwordInput.text.toString()
        if (email.isEmpty() || password.isEmpty()) {
            errorMessage.value = R.string.login_fields_required
            return
        }
        signingIn.value = true
        binding.signInButton.isEnabled = false
        val activity = requireActivity() as MainActivity
        viewLifecycleOwner.lifecycleScope.launch {
            activity.getViewModel().authRepository.login(email, password).collect {
                when (it) {
                    is Resource.Success -> {
                        activity.navController.setGraph(R.navigation.rooms_navigation_graph)
                        activity.getViewModel().onRoomsOpened()
                        // Terms still to accept come first: accepting them closes onto the rooms.
                        if (activity.getViewModel().authRepository.userStateSnapshot.value.pendingTermsOfUse) {
                            activity.navController.navigate(R.id.termsOfUseFragment)
                        }
                    }
                    is Resource.Error -> {
                        binding.signInButton.isEnabled = true
                        errorMessage.value = R.string.login_failed
                    }
                    else -> Unit
                }
            }
        }
    }

    /** The sign-in page's address, once it is known. */
    class UiState {
        var socialLoginUrl: String? = null
    }

    val uiState = UiState()
}
