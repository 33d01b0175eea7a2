package app.coreui

import androidx.databinding.i_2
import androidx.databinding.k_2
import androidx.databinding.l_2

abstract class ObservableViewModel : NavigationViewModel(), i_2 {

    /**
     * The registry is built on first add or remove. Callbacks that are not k_2 fail the cast.
     */
    private val callbacks: l_2 by lazy { l_2() }


    override fun b(callback: i_2.a_2) {
        callbacks.b(callback as k_2)
    }

    override fun e(callback: i_2.a_2) {
        callbacks.h(callback as k_2)
    }
}
