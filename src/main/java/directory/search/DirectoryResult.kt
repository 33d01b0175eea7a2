/*
 * Either the loaded directory, with data as a second name for it, or the failure's message.
 */
package directory.search

import directory.model.Directory

/** The outcome of loading one directory. */
sealed class DirectoryResult {
    data class DirectoryResultSuccess(val directory: Directory) : DirectoryResult() {
        val data: Directory get() = directory
    }

    data class DirectoryResultError(val message: String?) : DirectoryResult()
}
