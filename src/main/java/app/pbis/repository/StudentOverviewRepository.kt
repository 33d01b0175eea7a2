package app.pbis.repository

import behavior2.BehaviorApi

class StudentOverviewRepository(private val api: BehaviorApi) {

    suspend fun getStudentOverview(studentId: String, termId: String) =
        api.getStudentOverview(termId, studentId)
}
