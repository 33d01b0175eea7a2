package behaviorusecase

import app.pbis.repository.StudentOverviewRepository
import javax.inject.Provider

/** The behaviour injectors' notes use case ([kind] 2) over the repository [repository] provides. */
class NotesUseCaseFactory(private val repository: Provider<StudentOverviewRepository>, val kind: Int) : Provider<GetBehaviorNotesUseCase> {
    override fun get(): GetBehaviorNotesUseCase = GetBehaviorNotesUseCase(repository.get())
}
