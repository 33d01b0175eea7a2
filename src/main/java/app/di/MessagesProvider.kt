/*
 * Supplies the NotificationsApi created from Retrofit for id 0, or, for any other id, a Room
 * MessagesListDB. Like the other factories, it builds a new object on each get.
 */
package app.di

import android.app.Application
import android.content.Context
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import notifications.NotificationsApi

/** Factory whose [id] selects the binding that [get] provides from [dependency]. */
class MessagesProvider(
    @JvmField val module: Any,
    @JvmField val dependency: javax.inject.Provider<*>,
    @JvmField val id: Int,
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? {
        val dependency = this.dependency
        return when (id) {
            0 -> {
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(NotificationsApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }

            else -> {
                val application: Context = dependency.get() as Application
                val applicationContext: Context = application.applicationContext
                // The file name "messages_list.db" picks the database file, so changing it leaves
                // the existing messages behind.
                val builder = androidx.room.Room.databaseBuilder(applicationContext, MessagesListDB::class.java, "messages_list.db")
                // A schema version change with no migration recreates the tables and drops cached
                // messages.
                builder.fallbackToDestructiveMigration()
                builder.build()
            }
        }
    }
}
