package behaviorrepo

import app.pbis.repository.StudentOverviewRepository
import behavior.BehaviorApi
import javax.inject.Provider

/** A new StudentOverviewRepository over the API [api] provides, on each get(). */
class StudentOverviewRepositoryFactory(private val api: Provider<BehaviorApi>) : Provider<StudentOverviewRepository> {
    override fun get(): StudentOverviewRepository = StudentOverviewRepository(api.get())
}
