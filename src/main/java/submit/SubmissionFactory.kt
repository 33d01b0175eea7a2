package submit

import dagger.internal.Factory
import javax.inject.Provider
import submission.Submission

/** [id] 1: the submission of the file uploader; 0: a use case of the message thread repository. */
class SubmissionFactory(val first: Provider<*>, val defaults: Provider<*>, val id: Int) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        1 -> Submission(first.get(), defaults.get())
        else -> ThreadUseCase(first.get(), defaults.get())
    }
}
