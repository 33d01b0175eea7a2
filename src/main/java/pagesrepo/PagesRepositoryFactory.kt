package pagesrepo

import javax.inject.Provider
import pages.PagesApi
import pagesdata.PagesRepository

/** The pages repository over [api]; [kind] 2 is the only one. */
class PagesRepositoryFactory(private val kind: Int, private val api: Provider<PagesApi>) : Provider<PagesRepository> {
    override fun get() = PagesRepository(api.get())
}
