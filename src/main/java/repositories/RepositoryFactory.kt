package repositories

import forms.FormsApi
import formsdetails.FormSubmissionRepository
import formsmapping.FormSubmissionMapper
import javax.inject.Provider

/** The form details' submission repository, over [api] and [mapper]; [kind] 3 is the only one here. */
class RepositoryFactory(private val api: Provider<FormsApi>, private val mapper: Provider<FormSubmissionMapper>, private val kind: Int) :
    Provider<FormSubmissionRepository> {
    override fun get() = FormSubmissionRepository(api.get(), mapper.get())
}
