package incentives

import app.pbis.repository.StudentOverviewRepository
import behaviorusecase.GetBehaviorIncentivesUseCase
import javax.inject.Provider

/** The behaviour injectors' rewards use case ([kind] 4) over the repository [repository] provides. */
class IncentivesUseCaseFactory(val kind: Int, private val repository: Provider<StudentOverviewRepository>) : Provider<GetBehaviorIncentivesUseCase> {
    override fun get(): GetBehaviorIncentivesUseCase = GetBehaviorIncentivesUseCase(repository.get())
}
