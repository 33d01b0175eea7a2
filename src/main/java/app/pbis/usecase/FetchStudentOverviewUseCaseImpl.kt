package app.pbis.usecase

import app.utils.orZero
import mapper.toDomain
import model.StudentOverview
import q3.getResource
import app.pbis.repository.StudentOverviewRepository
import app.common.Resource

internal class FetchStudentOverviewUseCaseImpl(val repository: StudentOverviewRepository) : FetchStudentOverviewUseCase {
    override suspend operator fun invoke(studentId: String, termId: String): FetchStudentOverviewUseCase.Result {
        val response = getResource { repository.getStudentOverview(studentId, termId) }

        return when (response) {
            is Resource.Success -> {
                // A null data or student still yields a success, with every field set to its
                // fallback, so callers cannot tell an empty overview from a missing one.
                val studentOverview = response.data?.student
                val dto =
                    StudentOverview(
                        id = studentOverview?.id ?: "",
                        firstName = studentOverview?.firstName ?: "",
                        lastName = studentOverview?.lastName ?: "",
                        gradeLevel = studentOverview?.gradeLevel ?: "",
                        studentExternalId = studentOverview?.studentExternalId ?: "",
                        frmStatus = studentOverview?.frmStatus ?: "",
                        isSpecialEd = studentOverview?.isSpecialEd.orZero(),
                        points = studentOverview?.points.orZero(),
                        inSession = response.data?.records?.toDomain() ?: emptyList()
                    )
                FetchStudentOverviewUseCase.Result.FetchStudentOverviewSuccess(dto)
            }
            is Resource.Error -> {
                FetchStudentOverviewUseCase.Result.FetchStudentOverviewFailure(response.message)
            }

            else -> {
                // Any Resource state other than Success or Error lands here, so it is reported as
                // a failure rather than dropped.
                FetchStudentOverviewUseCase.Result.FetchStudentOverviewFailure("")
            }
        }
    }
}
