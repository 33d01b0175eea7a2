/*
 * Builds FormsPagingSource instances from the repository, the mapper and the current search query.
 */
package formsdata

import app.formv2.FormV2Mapper
import formsdata.FormsRepository
import paging.BasePagingSource
import paging.BasePagingSourceFactory

class FormsPagingSourceFactory(
    val repository: FormsRepository,
    val mapper: FormV2Mapper
) : BasePagingSourceFactory(0) {
    /**
     * Read on each create call, so it must be set before a new source is created.
     */
    var query: String = ""

    override fun create(): BasePagingSource<*, *> {
        return FormsPagingSource(repository, mapper, query)
    }
}
