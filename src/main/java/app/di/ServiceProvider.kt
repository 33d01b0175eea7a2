/*
 * Supplies, by id, the client code from ManagerFunctions, the messages-list DAO from a
 * MessagesListDB, or a ClassesApi or SubmitAssignmentApi created from Retrofit. For id 1 the
 * dependency must provide the database itself. MessagesProvider builds a MessagesListDB for any id
 * other than 0.
 */
package app.di

import assignments.SubmitAssignmentApi
import classes.ClassesApi
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import manager.ManagerFunctions

/** Factory whose [id] selects the binding that [get] provides from [dependency]. */
class ServiceProvider(
    @JvmField val module: Any,
    @JvmField val dependency: javax.inject.Provider<*>,
    @JvmField val id: Int,
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? {
        val dependency = this.dependency
        return when (id) {
            0 -> {
                val managerFunctions = dependency.get() as ManagerFunctions
                // Returns getClientCode's value unchanged.
                managerFunctions.getClientCode()
            }

            1 -> {
                val dataBase = dependency.get() as MessagesListDB
                // The DAO comes from the database instance the provider returns, so a new database
                // from the provider means a DAO bound to that instance.
                val dao = dataBase.messagesListDao()
                // Throws NullPointerException if messagesListDao returned null.
                dagger.internal.Preconditions.checkNotNullFromProvides(dao)
                dao
            }

            2 -> {
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(ClassesApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }

            else -> {
                // Any id other than 0, 1 or 2 reaches this branch.
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(SubmitAssignmentApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }
        }
    }
}
