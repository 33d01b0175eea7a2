/*
 * Passes requests for a student's overview, behavior notes and incentives to the behavior API and
 * returns its answers unchanged.
 */
package app.pbis.repository

import behavior.BehaviorApi

class StudentOverviewRepository(private val api: BehaviorApi) {

    /**
     * The API takes the term id first, so the two ids swap places here.
     */
    suspend fun getStudentOverview(studentId: String, termId: String) =
        api.getStudentOverview(termId, studentId)

    suspend fun getBehaviorNotes(studentId: String, termId: String) =
        api.getBehaviorNotes(termId, studentId)

    /** The rewards catalogue the student's points are measured against. */
    suspend fun getBehaviorIncentives(studentId: String) =
        api.getBehaviorIncentives(studentId)
}
