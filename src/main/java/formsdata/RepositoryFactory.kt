package formsdata

import app.formv2.FormV2Mapper
import forms.FormsApi
import formsv2data.FormsV2DataSourceFactory
import formsv2repo.FormsV2Repository
import formsv2util.FormsV2Utils
import javax.inject.Provider

/**
 * The forms repositories: [kind] 1 is the forms screen's paging source factory (over its mapper and
 * forms service), 2 the forms v2 list's repository (over its data source factory and utils).
 */
class RepositoryFactory<T>(private val first: Any, private val second: Any, private val kind: Int) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (kind) {
        1 -> FormsPagingSourceFactory(FormsApiRepository((second as Provider<FormsApi>).get()), (first as Provider<FormV2Mapper>).get()) as T
        2 -> FormsV2Repository(first as FormsV2DataSourceFactory, (second as Provider<FormsV2Utils>).get()) as T
        else -> throw AssertionError(kind)
    }
}
