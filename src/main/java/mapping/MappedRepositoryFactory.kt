package mapping

import forms.FormsApi
import formsdetails.FormElementsRepository
import formsmapping.FormMapper
import javax.inject.Provider

/** The form details' questions repository, over [api] and [mapper]; [kind] 2 is the only one here. */
class MappedRepositoryFactory(private val api: Provider<FormsApi>, private val mapper: Provider<FormMapper>, private val kind: Int) :
    Provider<FormElementsRepository> {
    override fun get() = FormElementsRepository(api.get(), mapper.get())
}
