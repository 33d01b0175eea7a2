/*
 * Either one document's loaded info or the failure's message, which may be null.
 */
package directory.search

import directory.model.DocumentInfo

sealed class DocumentInfoResult {
    data class DocumentInfoSuccess(val model: DocumentInfo) : DocumentInfoResult()

    data class DocumentInfoError(val message: String?) : DocumentInfoResult()
}
