package com.branelor.classwork

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.coreui.NavigationViewModel

/** The selected class's classwork, as ObserverDispatch(7) hands it to the list. */
class ClassworkViewModel(repository: ClassworkRepository) : NavigationViewModel() {
    val classwork: LiveData<PagedList<ClassworkItem>> = LivePagedListBuilder(
        repository,
        PagedList.Config.Builder().setPageSize(50).setEnablePlaceholders(false).build()
    ).build()
}
