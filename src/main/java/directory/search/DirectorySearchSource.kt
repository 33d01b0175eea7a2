/*
 * Searches one directory for a query, streaming loading and result states.
 */
package directory.search

import kotlinx.coroutines.flow.Flow

interface DirectorySearchSource {

    fun search(directoryId: String, query: String): Flow<DirectoryResult2>
}
