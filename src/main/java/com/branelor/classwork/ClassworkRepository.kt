package com.branelor.classwork

import androidx.paging.PageKeyedDataSource
import app.classes.ClassesRepository
import app.common.Resource
import kotlinx.coroutines.runBlocking
import q3.getResource
import androidx.paging.DataSource as PagingDataSource

/**
 * The classwork of the class selected in [classesRepository], as the pages of a list: one page
 * with all of it. [state] is the answer of the latest load.
 */
class ClassworkRepository(
    private val api: ClassworkApi,
    private val classesRepository: ClassesRepository
) : PagingDataSource.Factory<Int, ClassworkItem>() {

    @Volatile
    var state: Resource<List<ClassworkItem>> = Resource.SendingState()
        private set

    override fun create(): PagingDataSource<Int, ClassworkItem> = ClassworkPages(this)

    /** Runs on the paging executor, so it waits for the answer; null when the load failed. */
    fun load(): List<ClassworkItem>? {
        val classId = classesRepository.selectedClass.value.content.id
        state = runBlocking { getResource { api.getClasswork(classId) } }
        return (state as? Resource.Success)?.data
    }

    private class ClassworkPages(private val repository: ClassworkRepository) : PageKeyedDataSource<Int, ClassworkItem>() {
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ClassworkItem>) {
            val items = repository.load() ?: return
            callback.onResult(items, null, null)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ClassworkItem>) = Unit

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ClassworkItem>) = Unit
    }
}
