package app.auth

import app.common.Resource
import q3.getResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one Resource holding the outcome of the accept call, made for the signed-in user
 * (the path's user_id).
 */
internal suspend fun AuthRepository.acceptTermsOfUseFlow(
    flowCollector: FlowCollector<Resource<Any>>
): Unit = getResource {
    api.acceptTermsOfUse(
        userStateSnapshot.value.id
    )
}.let {
    flowCollector.emit(it)
}
