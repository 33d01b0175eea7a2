/*
 * Supplies, by id, the school id from ManagerFunctions, the Room database BlackHatDb, or an
 * AttachmentsApi, OrganizationApi or AssessmentsApi created from Retrofit. Nothing is cached, so
 * each get on id 2 builds a new database object.
 */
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
    @JvmField val dependency: javax.inject.Provider<*>,
    @JvmField val id: Int,
) : dagger.internal.Factory<Any?> {

    /**
     * Id 2 alone expects an Application and builds BlackHatDb from it. Ids 1, 3 and every unlisted
     * id expect a Retrofit, so the dependency's type must match the id.
     */
    override fun get(): Any? {
        val dependency = this.dependency
        return when (id) {
            0 -> {
                val managerFunctions = dependency.get() as ManagerFunctions
                // Returns whatever getSchoolId gives, unchanged.
                managerFunctions.getSchoolId()
            }

            1 -> {
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(AttachmentsApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }

            2 -> {
                val application = dependency.get() as Application
                // The file name "blackhat_db" picks the database file on disk, so renaming it
                // opens a different, empty database.
                val builder = androidx.room.Room.databaseBuilder(application, BlackHatDb::class.java, "blackhat_db")
                // When the schema version changes and no migration is given, Room drops and
                // recreates the tables, so stored rows are lost instead of the app crashing.
                builder.fallbackToDestructiveMigration()
                builder.build()
            }

            3 -> {
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(OrganizationApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }

            else -> {
                // Ids 4 and above, and negative ids, reach this branch.
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(AssessmentsApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }
        }
    }
}
