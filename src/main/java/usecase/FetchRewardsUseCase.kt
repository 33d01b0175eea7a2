/*
 * Contract for loading a student's rewards: a list on success, or a Failure without detail.
 */
package usecase

import model.Reward

interface FetchRewardsUseCase {
    suspend operator fun invoke(studentId: String): FetchRewardsResult

    sealed interface FetchRewardsResult {
        data class Success(val rewards: List<Reward>) : FetchRewardsResult

        object Failure : FetchRewardsResult
    }
}
