package app.di

import auth.AuthApi
import classinfo.ClassInfoApi
import dining.DiningApi
import manager.ManagerFunctions

/** Factory whose [id] selects the binding that [get] provides from [dependency]. */
class NetworkProvider(
    @JvmField val module: Any,
    @JvmField val dependency: up.a_2<*>,
    @JvmField val id: Int,
) : qp.b_2<Any?> {

    /**
     * Ids 0 and 1 return non-API values. Ids 2, 3 and every unlisted id create an API interface,
     * and unlisted ids fall through to the class info API.
     */
    override fun get(): Any? {
        val dependency = this.dependency
        return when (id) {
            0 -> {
                // Id 0 expects a ws.z dependency while the API branches expect du.g0_2, so a
                // mismatched pairing fails at the cast.
                val dispatcher = dependency.get() as ws.z
                androidx.activity.p_2.r(ws.w1_2(null).plus(dispatcher))
            }

            1 -> {
                val managerFunctions = dependency.get() as ManagerFunctions
                managerFunctions.getChatApiUrl()
                "https://chat-api.example/"
            }

            2 -> {
                val retrofit = dependency.get() as du.g0_2
                val api = retrofit.b(AuthApi::class.java)
                ar.c_2.n(api)
                api
            }

            3 -> {
                val retrofit = dependency.get() as du.g0_2
                val api = retrofit.b(DiningApi::class.java)
                ar.c_2.n(api)
                api
            }

            else -> {
                val retrofit = dependency.get() as du.g0_2
                val api = retrofit.b(ClassInfoApi::class.java)
                ar.c_2.n(api)
                api
            }
        }
    }
}
