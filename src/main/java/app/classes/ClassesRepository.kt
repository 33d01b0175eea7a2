package app.classes

import app.state.DataState
import classes.ClassesApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the user's classes and the selected one. The list stays empty until [refresh] loads it,
 * and a failed call leaves it as it was. Logout resets it by assigning [classes] directly. The
 * object graph hands it the profile sources too; the class list needs only [api].
 */
class ClassesRepository(
    profileRepository: files.FilesApi,
    profileService: profile.ProfileService,
    private val api: ClassesApi
) {

    /** Callers launch [refresh] and [select] here, so they outlive the screen that asked. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val classes = MutableStateFlow(EMPTY_CLASSES)

    /** The same list as [classes], read-only, under the names other callers use. */
    val classesFlow: StateFlow<List<ClassItem>> get() = classes
    val classInfo: StateFlow<List<ClassItem>> get() = classes
    val rooms: StateFlow<List<ClassItem>> get() = classes

    val selectedClasses = MutableStateFlow<List<ClassItem>>(emptyList())

    val classesFilter = ClassesFilter()

    private val _selectedClass = MutableStateFlow(DataState(ClassItem()))
    val selectedClass: StateFlow<DataState<ClassItem>> = _selectedClass

    /** The same selection as [selectedClass], under the names other callers use. */
    val activeClass: StateFlow<DataState<ClassItem>> get() = selectedClass
    val currentClass: StateFlow<DataState<ClassItem>> get() = selectedClass
    val currentClassFlow: StateFlow<DataState<ClassItem>> get() = selectedClass

    /** A guardian's wards; the classes listed are those of [selectedWard] (null: no wards). */
    val wards = MutableStateFlow<List<Ward>>(emptyList())
    private val _selectedWard = MutableStateFlow<Ward?>(null)
    val selectedWard: StateFlow<Ward?> = _selectedWard

    /**
     * Loads the wards, then the classes (the selected ward's). Each selection is kept while it is
     * still listed; otherwise the first ward and the first class are selected.
     */
    suspend fun refresh() {
        val wardsResponse = api.getWards()
        wardsResponse.body()?.takeIf { wardsResponse.isSuccessful }?.let { list ->
            wards.value = list
            if (list.none { it.id == selectedWard.value?.id }) _selectedWard.value = list.firstOrNull()
        }
        val response = api.getClasses(selectedWard.value?.id)
        val list = response.body()?.takeIf { response.isSuccessful } ?: return
        classes.value = list
        if (list.none { it.id == selectedClass.value.content.id }) {
            list.firstOrNull()?.let { select(it) }
        }
    }

    suspend fun select(classItem: ClassItem) {
        _selectedClass.value = DataState(classItem)
    }

    /** Selects [ward] and loads its classes. */
    suspend fun selectWard(ward: Ward) {
        _selectedWard.value = ward
        refresh()
    }

    companion object {
        val EMPTY_CLASSES: List<ClassItem> = emptyList()
    }
}
