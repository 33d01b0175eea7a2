/*
 * Used as the ward picker's callback: each chosen ward launches SelectWardCoroutine in the
 * view-model scope, reading the fragment's view model at invoke time.
 */
package com.branelor.app.classes_menu

import app.classes.Ward
import androidx.lifecycle.viewModelScope
import com.branelor.app.classes_menu.ClassesMenuFragment
import kotlinx.coroutines.launch

class WardSelectedLambda(val fragment: ClassesMenuFragment) : (Ward) -> Unit {

    override fun invoke(ward: Ward) {
        var viewModel: ClassesMenuViewModel = fragment.viewModel
        viewModel.viewModelScope.launch(
            block = SelectWardCoroutine(viewModel, ward)
        )

    }

}
