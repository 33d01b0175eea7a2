package app.settingsui

import app.common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Whether the settings action button shows: only when loading the push groups has failed. */
class VisibilityFlow(val flow: StateFlow<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { collector.emit(it is Resource.Error<*>) }
    }
}
