package classinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.classes.ClassesRepository
import app.coreui.NavigationViewModel
import kotlinx.coroutines.launch

/**
 * The selected class's information, loaded from [api] when the screen opens and mapped by
 * ClassInfoMapper. A failed load sets [error].
 */
class ClassInfoViewModel(val classesRepository: ClassesRepository, val api: ClassInfoApi) : NavigationViewModel() {

    val classInfo = MutableLiveData<ClassInfoUI>()

    val teachers: LiveData<List<TeacherUI>> = classInfo.map { it.teacherList }

    val error = MutableLiveData(false)

    init {
        viewModelScope.launch {
            val classId = classesRepository.selectedClass.value.content.id
            val body = runCatching { api.getClassInfo(classId) }.getOrNull()?.takeIf { it.isSuccessful }?.body()
            if (body != null) classInfo.value = ClassInfoMapper.map(body) else error.value = true
        }
    }
}
