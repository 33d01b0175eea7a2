/*
 * Runs on top of FilteredOrganizationsFlow and emits each success resource's organization list, or
 * an empty list when its data is null. Each collect call collects the upstream flow again.
 */
package app.main.activity

import app.common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.organization.model.Organization

class MappedOrganizationsFlow(val upstream: FilteredOrganizationsFlow) :
    Flow<List<Organization>> {
    override suspend fun collect(collector: FlowCollector<List<Organization>>) {
        upstream.collect(MappedOrganizationsCollector<Any>(collector))
    }

    private class MappedOrganizationsCollector<T>(
        private val downstream: FlowCollector<List<Organization>>,
    ) : FlowCollector<Resource<List<Organization>>> {
        override suspend fun emit(value: Resource<List<Organization>>) {
            downstream.emit(value.data.orEmpty())
        }
    }


}
