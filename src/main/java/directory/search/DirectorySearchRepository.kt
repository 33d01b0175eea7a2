/*
 * Turns a directory search into a cold flow that first emits Loading and then the one result of a
 * DirectorySearchFlow built from the three injected collaborators.
 */
package directory.search

import app.classes.ClassesRepository
import mappers.DirectoryMapper
import directory.repository.DirectoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DirectorySearchRepository(
    private val classesRepository: ClassesRepository,
    private val repository: DirectoryRepository,
    private val mapper: DirectoryMapper
) : DirectorySearchSource {

    /**
     * Each collection reruns the whole search, and nothing is cached between collectors.
     */
    override fun search(directoryId: String, query: String): Flow<DirectoryResult2> = flow {
        emit(DirectoryResult2.Loading)
        // If this search throws, collectors see Loading and then the exception.
        val result = DirectorySearchFlow(
            classesRepository,
            repository,
            mapper
        ).search(directoryId, query)
        emit(result)
    }
}
