package behavior

import app.auth.AuthRepository
import app.classes.ClassesRepository
import app.state.DataState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the student the behaviour screens show: a guardian's selected ward, otherwise the
 * signed-in user.
 */
class StudentsRepository(classesRepository: ClassesRepository, authRepository: AuthRepository) {
    val selectedStudent = MutableStateFlow(
        DataState(Student(classesRepository.selectedWard.value?.id ?: authRepository.userStateSnapshot.value.id))
    )
}
