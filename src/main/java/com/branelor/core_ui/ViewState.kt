package com.branelor.core_ui

import androidx.annotation.StringRes

/**
 * What a screen shows: loading, an error, and the text resource that goes with it.
 */
data class ViewState(
    val isLoading: Boolean = false,
    @StringRes val label: Int = 0,
    val isError: Boolean = false
)
