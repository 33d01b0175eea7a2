package app.assignments

import app.assignment.model.AssignmentDto
import app.common.Resource
import assignments.SubmitAssignmentApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import q3.getResource

/**
 * Reads assignments from the assignments API.
 */
class AssignmentsRepository(private val api: SubmitAssignmentApi) {

    fun getAssignment(assignmentId: String): AssignmentRequest = AssignmentRequest(api, assignmentId)

    /**
     * One assignment, fetched when [flow] is collected: a single Success or Error.
     */
    class AssignmentRequest(private val api: SubmitAssignmentApi, private val assignmentId: String) {
        val flow: Flow<Resource<AssignmentDto>>
            get() = flow { emit(getResource { api.getAssignment(assignmentId) }) }
    }
}
