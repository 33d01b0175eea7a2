/*
 * Turns a school id into a paged LiveData of forms through the shared data source factory.
 */
package formsv2repo

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import formsui.FormUi
import formsv2data.FormsV2DataSourceFactory
import formsv2util.FormsV2Utils

/** The forms v2 list of a school, page by page. */
class FormsV2Repository(private val dataSourceFactory: FormsV2DataSourceFactory, private val utils: FormsV2Utils) {
    fun forms(schoolId: Long): LiveData<PagedList<FormUi>> {
        // The id is stored on the repository the factory shares, so every later page load uses the
        // latest id set.
        dataSourceFactory.repository.schoolId = schoolId
        return LivePagedListBuilder(dataSourceFactory, utils.pageSize).build()
    }
}
