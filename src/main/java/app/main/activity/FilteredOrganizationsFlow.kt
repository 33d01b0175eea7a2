/*
 * Wraps an upstream flow of organization resources and forwards only Resource.Success values to
 * the collector, silently dropping every other resource state. Each collect call collects upstream
 * anew through a fresh filtering collector.
 */
package app.main.activity

import app.common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.organization.model.Organization

class FilteredOrganizationsFlow(val upstream: Flow<Resource<List<Organization>>>) :
    Flow<Resource<List<Organization>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<Organization>>>) {
        upstream.collect(FilteredOrganizationsCollector<Any>(collector))
    }

    // Passes on successful results only.
    private class FilteredOrganizationsCollector<T>(private val downstream: FlowCollector<Resource<List<Organization>>>) :
        FlowCollector<Resource<List<Organization>>> {
        override suspend fun emit(value: Resource<List<Organization>>) {
            // Non-success values end here without any emission.
            if (value is Resource.Success) {
                downstream.emit(value)
            }
        }
    }
}
