package formsdata

import app.common.Resource
import formsmodel.FormsPage
import kotlinx.coroutines.flow.Flow

/**
 * One page of forms, read from the repository when [flow] is collected.
 */
class FormsPageFlow(
    private val repository: FormsRepository,
    private val page: Int,
    private val pageSize: Int,
    private val search: String
) {
    val flow: Flow<Resource<FormsPage>>
        get() = repository.getForms(page, pageSize, search)
}
