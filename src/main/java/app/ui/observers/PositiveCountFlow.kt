package app.ui.observers

import app.network.NetworkStatus
import app.network.count
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the statuses whose count is greater than zero.
 */
class PositiveCountFlow(
    private val sourceFlow: Flow<NetworkStatus>
) : Flow<NetworkStatus> {
    override suspend fun collect(collector: FlowCollector<NetworkStatus>) {
        sourceFlow.collect { networkStatus ->
            if (networkStatus.count > 0L) {
                collector.emit(networkStatus)
            }
        }
    }
}
