package behavior

import app.state.DataState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the student the behaviour screens show.
 */
class StudentsRepository {
    val selectedStudent = MutableStateFlow(DataState(Student()))
}
