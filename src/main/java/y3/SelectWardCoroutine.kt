package y3

import b4.Ward
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Selects the ward picked in the ward selector, which loads that ward's classes into the menu.
 */
class SelectWardCoroutine(
    val viewModel: ClassesMenuViewModel,
    val ward: Ward,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.classesRepository.selectWard(ward)
    }
}
