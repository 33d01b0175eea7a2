/*
 * Turns seven providers into one Provider of view models. Nothing is resolved when create runs;
 * each get() calls every provider's get() once, in constructor order. The dispatchers argument is
 * left out, so each view model gets a new default DispatchersProvider.
 */
package behaviorui

import app.auth.AuthRepository
import app.pbis.usecase.FetchStudentOverviewUseCase
import app.pbis.usecase.SendNoteUseCase
import app.rooms.RoomsInfoRepository
import behavior.BehaviorViewModel
import behavior.StudentsRepository
import javax.inject.Provider
import usecase.FetchRewardsUseCase
import usecase.FetchStudentNotesUseCase

/** Builds a new BehaviorViewModel from the providers' current values on each get(). */
internal object BehaviorViewModelFactory {
    /**
     * JvmStatic lets Java callers use BehaviorViewModelFactory.create(...) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun create(
        authRepository: Provider<AuthRepository>,
        roomsInfoRepository: Provider<RoomsInfoRepository>,
        studentsRepository: Provider<StudentsRepository>,
        fetchStudentNotesUseCase: Provider<out FetchStudentNotesUseCase>,
        fetchRewardsUseCase: Provider<out FetchRewardsUseCase>,
        fetchStudentOverviewUseCase: Provider<out FetchStudentOverviewUseCase>,
        sendNoteUseCase: Provider<out SendNoteUseCase>
    ): Provider<BehaviorViewModel> = Provider {
        // Whether successive view models share repositories or use cases depends on what each
        // provider returns from get().
        BehaviorViewModel(
            authRepository.get(),
            roomsInfoRepository.get(),
            studentsRepository.get(),
            fetchStudentNotesUseCase.get(),
            fetchRewardsUseCase.get(),
            fetchStudentOverviewUseCase.get(),
            sendNoteUseCase.get()
        )
    }
}
