package com.branelor.auth.login.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.acceptTermsOfUseFlow
import app.common.Resource
import app.common.SharedPreferencesManager
import app.coreui.NavigationViewModel
import app.state.DataState
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import q3.getResource

/**
 * The terms of use: the document to show, and its acceptance through [authState], recorded in
 * [preferences] (ObserverDispatcher kind 5) before the screen closes (FragmentObserver kind 4).
 */
class TermsOfUseViewModel(
    val authState: AuthRepository,
    val preferences: SharedPreferencesManager
) : NavigationViewModel() {
    /** The document's HTML. */
    val terms = MutableLiveData<String>()

    /** Set once the backend has the acceptance. */
    val accepted = MutableLiveData<Unit>()

    val closeEvent = MutableLiveData<DataState<Boolean>>()

    fun loadTerms() {
        viewModelScope.launch {
            getResource { authState.api.getTermsOfUse()!! }.data?.content?.let { terms.value = it }
        }
    }

    fun accept() {
        viewModelScope.launch {
            flow<Resource<Any>> { authState.acceptTermsOfUseFlow(this) }.collect {
                if (it is Resource.Success) {
                    accepted.value = Unit
                    closeEvent.value = DataState(true)
                }
            }
        }
    }
}
