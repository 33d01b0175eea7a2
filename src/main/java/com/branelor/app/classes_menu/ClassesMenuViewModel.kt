package com.branelor.app.classes_menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.classes.ClassesRepository
import app.coreui.NavigationViewModel
import app.state.DataState
import app.classes.Ward
import service.BadgesNotifier
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The classes menu: the user's classes (a guardian's: the selected ward's) as menu rows, the
 * wards and the selected ward, each row with its class's unread count from [badgesNotifier]. The
 * classes load when the menu opens.
 */
class ClassesMenuViewModel(val classesRepository: ClassesRepository, val badgesNotifier: BadgesNotifier) : NavigationViewModel() {

    val classes: LiveData<List<ClassMenuUI>> = classesRepository.classesFlow
        .combine(badgesNotifier.onMessageFlow) { list, _ -> list.map { ClassMenuUI(it.id, it.name, badgesNotifier.count(it.id)) } }
        .asLiveData()

    /** Changes whenever another class is selected, so the rows can restyle. */
    val selectedClass = classesRepository.selectedClass.asLiveData()

    val wards: LiveData<List<Ward>> = classesRepository.wards.asLiveData()

    val selectedWard: LiveData<Ward?> = classesRepository.selectedWard.asLiveData()

    /** A class the user chose in the menu (SelectClassCoroutine): its section menu opens. */
    val classChosen = MutableLiveData<DataState<Unit>>()

    init {
        classesRepository.scope.launch { classesRepository.refresh() }
    }
}
