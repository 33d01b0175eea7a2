package formsdata

import app.common.Resource
import formsmodel.FormsPage
import kotlinx.coroutines.flow.Flow

/**
 * Reads the forms list page by page, filtered by a search text.
 */
interface FormsRepository {
    fun getForms(page: Int, pageSize: Int, search: String): Flow<Resource<FormsPage>>
}
