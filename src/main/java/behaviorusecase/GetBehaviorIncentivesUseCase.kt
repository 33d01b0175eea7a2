package behaviorusecase

import app.common.Resource
import app.pbis.repository.StudentOverviewRepository
import q3.getResource
import usecase.FetchRewardsUseCase
import usecase.FetchRewardsUseCase.FetchRewardsResult

/** The rewards (incentives) the student can earn; a failed call (or one that throws) gives Failure. */
class GetBehaviorIncentivesUseCase(private val repository: StudentOverviewRepository) : FetchRewardsUseCase {
    override suspend fun invoke(studentId: String): FetchRewardsResult =
        when (val response = getResource { repository.getBehaviorIncentives(studentId) }) {
            is Resource.Success -> FetchRewardsResult.Success(response.data?.incentives.orEmpty())
            else -> FetchRewardsResult.Failure
        }
}
