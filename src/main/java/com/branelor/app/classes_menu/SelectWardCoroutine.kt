package com.branelor.app.classes_menu

import app.classes.Ward
import kotlinx.coroutines.CoroutineScope

/**
 * Selects the ward picked in the ward selector, which loads that ward's classes into the menu.
 */
class SelectWardCoroutine(
    val viewModel: ClassesMenuViewModel,
    val ward: Ward,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.classesRepository.selectWard(ward)
    }
}
