/*
 * Supplies pages of forms, filtered by a search string, to a paging list. Each page is loaded
 * through FormsPageFlow as a flow of Resource values. Its forms are then mapped into FormUi rows,
 * and the numbers of the following and earlier pages are read directly from the loaded page.
 */
package formsdata

import app.formv2.FormV2Mapper
import app.common.Resource
import formsmodel.FormsPage
import formsdata.FormsPageFlow
import formsdata.FormsRepository
import formsui.FormUi
import paging.BasePagingSource

import kotlinx.coroutines.flow.Flow

class FormsPagingSource(
    val repository: FormsRepository,
    val mapper: FormV2Mapper,
    val search: String,
) : BasePagingSource<FormUi, FormsPage>() {
    override fun fetchPage(pageSize: Int, page: Int): Flow<Resource<FormsPage>> {
        return FormsPageFlow(repository, page, pageSize, search).flow
    }

    override fun toItems(data: FormsPage): List<FormUi> {
        // orEmpty turns each nullable text field into an empty string, while id is copied
        // unchanged.
        return data.forms.map {
            FormUi(
                id = it.id,
                uniqueId = it.uniqueId.orEmpty(),
                name = it.name.orEmpty(),
                status = it.status.orEmpty(),
                closeDate = it.closeDate.orEmpty(),
                brandId = it.brandId.orEmpty(),
                description = it.description.orEmpty()
            )
        }
    }

    override fun nextKey(data: FormsPage): Int {
        return data.nextPage
    }

    override fun prevKey(data: FormsPage): Int {
        return data.previousPage
    }
}
