/*
 * Asks the repository for the search matches and wraps them as Success. Any exception, whatever
 * its cause, yields Loading, and its message is dropped.
 */
package directory.search

import app.classes.ClassesRepository
import directory.repository.DirectoryRepository
import mappers.DirectoryMapper

/** One search of a directory; a failed search stays Loading. */
class DirectorySearchFlow(
    private val classesRepository: ClassesRepository,
    private val repository: DirectoryRepository,
    private val mapper: DirectoryMapper
) {
    suspend fun search(directoryId: String, query: String): DirectoryResult2 = try {
        DirectoryResult2.Success(repository.search(directoryId, query))
    } catch (e: Exception) {
        DirectoryResult2.Loading
    }
}
