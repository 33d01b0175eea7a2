/*
 * Turns an optional network response and an optional local flow into Resource items sent to one
 * collector. On success, the mapped body is saved through saveCallResult. Then either each local
 * value is relayed through MappingCollector, or the mapped body is emitted directly. With no
 * response, only the local flow is relayed. Every other case emits a single Error carrying network
 * or local data.
 */
package q3

import network.ApiResponse
import app.common.Resource
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.lastOrNull
import app.utils.toIntOrDefault

// Body of the processResponse lambda
class ProcessResponseLambda(
    private val mapFn: BoundMapper<Any, Any, Any>,
    private val resource: ApiResponse<Any>?,
    private val localSource: Flow<Any>?,
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        when {
            resource is ApiResponse.Success -> {
                if (localSource != null) {
                    mapFn.saveCallResult(mapFn.mapNetwork(resource.body))
                    // Stops here if the coroutine was cancelled during the save, before collecting
                    // the local flow.
                    currentCoroutineContext().ensureActive()
                    localSource.collect(MappingCollector(collector, mapFn))
                } else {
                    mapFn.saveCallResult(mapFn.mapNetwork(resource.body))
                    collector.emit(Resource.Success(mapFn.mapNetwork(resource.body)))
                }
            }
            resource == null && localSource != null -> {
                // No network request can be executed
                currentCoroutineContext().ensureActive()
                localSource.collect(MappingCollector(collector, mapFn))
            }
            else -> {
                // This is null when resource or its body is null. Then mapLocal receives the last
                // local value, or null when localSource is missing or empty.
                val dataNetwork = resource?.body?.let { mapFn.mapNetwork(it) }
                // Local data is only read when the network response carries none
                val data: Any? = dataNetwork ?: mapFn.mapLocal(localSource?.lastOrNull())
                collector.emit(
                    Resource.Error(
                        data,
                        resource?.message ?: "",
                        resource?.code().toIntOrDefault()
                    )
                )
            }
        }
    }
}
