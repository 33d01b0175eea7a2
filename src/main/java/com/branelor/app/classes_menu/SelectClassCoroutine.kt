package com.branelor.app.classes_menu

import app.state.DataState
import kotlinx.coroutines.CoroutineScope

/**
 * Selects the class of a tapped menu row, which then opens its section menu. A row whose class is
 * no longer listed selects nothing.
 */
class SelectClassCoroutine(
    val viewModel: ClassesMenuViewModel,
    val item: ClassMenuUI,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.classesRepository
        repository.classes.value.firstOrNull { it.id == item.id }?.let {
            repository.select(it)
            viewModel.classChosen.value = DataState(Unit)
        }
    }
}
