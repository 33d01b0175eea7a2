/*
 * Loads a student's rewards and overview for the behavior screen and publishes them through the
 * view model's UI state. It first emits a fresh Loading state. It then runs the rewards fetch and
 * the overview fetch as two async jobs in the given scope, so both requests overlap before either
 * result is read. The overview result decides the outcome: each reward is checked against the
 * overview's points to mark it unlocked, and the student's own rewards are mapped and sorted. Both
 * branches end with status Loaded.
 */
package behavior

import app.utils.formatPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import uimodel.RewardUI
import uimodel.StudentOverviewUI
import uimodel.StudentRewardComparator
import uimodel.StudentRewardUI
import usecase.FetchRewardsUseCase.FetchRewardsResult
import app.pbis.usecase.FetchStudentOverviewUseCase.Result as FetchStudentOverviewResult

class LoadRewardsCoroutine(
    private val viewModel: BehaviorViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Emitting a new BehaviorState instead of a copy resets every other field to its
        // constructor default, so rewards, overview and notes from an earlier load are cleared
        // while loading.
        viewModel.uiState().emit(
            BehaviorViewModel.BehaviorState(
                status = BehaviorViewModel.Status.Loading
            )
        )
        // This job starts before the overview job and is awaited only after it, so the two fetches
        // run at the same time; each reads the selected student when its job runs.
        val rewardsResult = scope.async {
            viewModel.fetchRewardsUseCase(
                viewModel.studentsRepository.selectedStudent.value.data.id
            )
        }
        // Awaited at once, so this suspends until the overview arrives while the rewards job keeps
        // running.
        val studentOverviewResult = scope.async {
            val studentId = viewModel.studentsRepository.selectedStudent.value.data.id
            // The guardian rooms id is only used while the guardian room is active
            val roomsId = viewModel.roomsInfoRepository.guardianRoomsInfo.value.id
                .takeIf { viewModel.authRepository.userStateSnapshot.value.isGuardian() }
                ?: viewModel.roomsInfoRepository.roomsInfo.value.id
            viewModel.fetchStudentOverviewUseCase(studentId, roomsId)
        }.await()
        // Awaited whatever the overview outcome, so invoke returns only after both fetches have
        // finished.
        val rewardsUseCaseResult = rewardsResult.await()

        // If the overview fails, only the status is set (to Loaded, ending Loading), and the
        // rewards result is dropped.
        if (studentOverviewResult is FetchStudentOverviewResult.FetchStudentOverviewSuccess) {
            val studentOverview = studentOverviewResult.studentOverview
            // The display name joins first and last name with one space, so "Sam" and "Cole" give
            // "Sam Cole".
            val overviewMapped = StudentOverviewUI(
                studentOverview.imageUrl,
                studentOverview.id,
                studentOverview.gradeLevel,
                studentOverview.firstName + " " + studentOverview.lastName,
                studentOverview.points
            )
            val rewards: List<RewardUI> =
                if (rewardsUseCaseResult is FetchRewardsResult.Success) {
                    // A reward is unlocked when the points reach its threshold, equality included:
                    // 120 points unlock thresholds 100 and 120 but not 150. The threshold is shown
                    // through formatPoints, and the image name is the image id plus ".png", so id
                    // 7 gives "7.png".
                    rewardsUseCaseResult.rewards.map { rewardUseCase ->
                        RewardUI(
                            id = rewardUseCase.id,
                            name = rewardUseCase.type,
                            pointThreshold = rewardUseCase.pointThreshold.formatPoints(),
                            image = "${rewardUseCase.imageId}.png",
                            unlocked = overviewMapped.points >= rewardUseCase.pointThreshold
                        )
                    }
                } else {
                    // A failed rewards fetch still shows the overview and the student rewards,
                    // with an empty rewards list.
                    listOf()
                }

            // Copies the current value, which holds the Loading state emitted above unless it
            // changed meanwhile; the student's rewards are ordered by StudentRewardComparator.
            viewModel.uiState().value = viewModel.uiState().value.copy(
                status = BehaviorViewModel.Status.Loaded,
                rewards = rewards,
                overview = overviewMapped,
                students = studentOverviewResult.studentOverview.rewards.map { reward ->
                    StudentRewardUI(
                        reward.id,
                        reward.type,
                        reward.pointThreshold,
                        reward.description,
                        reward.imageId,
                        reward.status
                    )
                }.sortedWith(StudentRewardComparator())
            )
        } else {
            viewModel.uiState().value = viewModel.uiState().value.copy(status = BehaviorViewModel.Status.Loaded)
        }
    }
}
