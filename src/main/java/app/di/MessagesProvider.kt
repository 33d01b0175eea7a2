package app.di

import android.app.Application
import android.content.Context
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import notifications.NotificationsApi

/** Factory whose [id] selects the binding that [get] provides from [dependency]. */
class MessagesProvider(
    @JvmField val module: Any,
    @JvmField val dependency: up.a_2<*>,
    @JvmField val id: Int,
) : qp.b_2<Any?> {

    override fun get(): Any? {
        val dependency = this.dependency
        return when (id) {
            0 -> {
                val retrofit = dependency.get() as du.g0_2
                val api = retrofit.b(NotificationsApi::class.java)
                ar.c_2.n(api)
                api
            }

            else -> {
                // Every id other than 0 reaches this branch and needs an Application dependency,
                // otherwise the cast throws. The builder receives the application context.
                val application: Context = dependency.get() as Application
                val applicationContext: Context = application.applicationContext
                val builder = k1.u_2.a(applicationContext, MessagesListDB::class.java, "messages_list.db")
                builder.i = false
                builder.j_3 = true
                builder.b() as MessagesListDB
            }
        }
    }
}
