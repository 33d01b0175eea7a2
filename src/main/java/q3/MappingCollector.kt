/*
 * Wraps each value from a local flow in Resource.Success after passing it through mapper.mapLocal,
 * then sends it downstream.
 */
package q3

import app.common.Resource
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector<T>(
    private val downstream: FlowCollector<Resource<T>>,
    private val mapper: BoundMapper<Any, T, Any>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(Resource.Success(mapper.mapLocal(value)))
    }
}
