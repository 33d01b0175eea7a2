package formsv2data

import androidx.paging.DataSource
import app.formv2.FormV2Mapper
import forms.FormsApi
import formsdata.FormsPagingSource
import formsdata.FormsApiRepository
import formsui.FormUi
import javax.inject.Provider

/**
 * The forms v2 list's pages: each (re)load makes a FormsPagingSource over [repository], for the
 * school set on it. [kind] 2 is the only one.
 */
class FormsV2DataSourceFactory(api: Provider<FormsApi>, mapper: Provider<FormV2Mapper>, private val kind: Int) :
    DataSource.Factory<Int, FormUi>() {
    val repository by lazy { FormsApiRepository(api.get()) }
    private val mapper by lazy { mapper.get() }

    override fun create(): DataSource<Int, FormUi> = FormsPagingSource(repository, mapper, "")
}
