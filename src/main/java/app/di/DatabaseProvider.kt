package app.di

import android.app.Application
import assessments.AssessmentsApi
import attachments.AttachmentsApi
import com.branelor.db.BlackHatDb
import manager.ManagerFunctions
import organizations.OrganizationApi

/** Factory whose [id] selects the binding that [get] provides from [dependency]. */
class DatabaseProvider(
    @JvmField val module: Any,
    @JvmField val dependency: up.a_2<*>,
    @JvmField val id: Int,
) : qp.b_2<Any?> {

    /**
     * Id 2 alone expects an Application and builds BlackHatDb from it. Ids 1, 3 and every unlisted
     * id expect du.g0_2, so the dependency's type must match the id.
     */
    override fun get(): Any? {
        val dependency = this.dependency
        return when (id) {
            0 -> {
                val managerFunctions = dependency.get() as ManagerFunctions
                managerFunctions.getSchoolId()
                -1
            }

            1 -> {
                val retrofit = dependency.get() as du.g0_2
                val api = retrofit.b(AttachmentsApi::class.java)
                ar.c_2.n(api)
                api
            }

            2 -> {
                val application = dependency.get() as Application
                val builder = k1.u_2.a(application, BlackHatDb::class.java, "blackhat_db")
                builder.i = false
                builder.j_3 = true
                builder.b() as BlackHatDb
            }

            3 -> {
                val retrofit = dependency.get() as du.g0_2
                val api = retrofit.b(OrganizationApi::class.java)
                ar.c_2.n(api)
                api
            }

            else -> {
                // Any id outside 0 to 3 reaches this branch and yields the assessments API.
                val retrofit = dependency.get() as du.g0_2
                val api = retrofit.b(AssessmentsApi::class.java)
                ar.c_2.n(api)
                api
            }
        }
    }
}
