package app.auth

import app.common.Resource
import q3.getResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one Resource holding the outcome of the accept call.
 */
internal suspend fun AuthRepository.acceptTermsOfUseFlow(
    flowCollector: FlowCollector<Resource<Any>>
): Unit = getResource {
    api.acceptTermsOfUse(
        fcmTokenSnapshot.value
    )
}.let {
    flowCollector.emit(it)
}
