/*
 * Search states: loading, then success carrying the found directory.
 */
package directory.search

import directory.model.Directory

sealed class DirectoryResult2 {
    object Loading : DirectoryResult2()

    data class Success(val directory: Directory) : DirectoryResult2()
}
