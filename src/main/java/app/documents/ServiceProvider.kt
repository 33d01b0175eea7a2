/*
 * Builds one object chosen by the index i, taking its constructor input from dependency.
 */
package app.documents

import app.classes.ClassesRepository
import app.network.NetworkModule
import app.pbis.repository.StudentOverviewRepository
import app.pbis.usecase.FetchStudentOverviewUseCaseImpl
import app.school.SchoolRepository
import app.school.remote.RemoteSchoolRepository
import com.google.gson.Gson

/**
 *
 * Provides the instance selected by [i], built from [dependency]
 *
 *
 */

@Suppress("ktlint:max-line-length")
class ServiceProvider(val i: Int, val dependency: Any) : qp.b_2<Any> {
    /**
     * Each get() call builds a new instance. i values 0 to 2 build a view model, a use case or a
     * repository from the object that dependency's get() returns. Any other value creates eu.a_2
     * with a new Gson.
     */
    override fun get(): Any = when (i) {
        0 -> DocumentPreviewViewModel(
            (dependency as up.a_2<*>).get() as ClassesRepository
        )
        1 -> FetchStudentOverviewUseCaseImpl(
            (dependency as up.a_2<*>).get() as StudentOverviewRepository
        )
        2 -> SchoolRepository(
            (dependency as up.a_2<*>).get() as RemoteSchoolRepository
        )
        else -> {
            dependency as NetworkModule
            eu.a_2(Gson())
        }
    }
}
