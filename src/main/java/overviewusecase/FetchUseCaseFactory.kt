package overviewusecase

import app.pbis.repository.StudentOverviewRepository
import app.pbis.usecase.FetchStudentOverviewUseCase
import app.pbis.usecase.FetchStudentOverviewUseCaseImpl
import javax.inject.Provider

/** The behaviour injectors' overview use case ([kind] 1) over the repository [repository] provides. */
class FetchUseCaseFactory(val kind: Int, private val repository: Provider<StudentOverviewRepository>) : Provider<FetchStudentOverviewUseCase> {
    override fun get(): FetchStudentOverviewUseCase = FetchStudentOverviewUseCaseImpl(repository.get())
}
