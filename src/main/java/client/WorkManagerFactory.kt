package client

import dagger.internal.Factory
import javax.inject.Provider
import android.app.Application
import app.calendar.CalendarApi
import com.branelor.db.BlackHatDb
import dagger.internal.Preconditions
import network.NetworkMonitor
import retrofit2.Retrofit
import storage.WorkerRecords

/** [id] 0: the network monitor of the application; 2: the calendar API; 3: the worker records of the database. */
class WorkManagerFactory(val module: Any, val dependency: Provider<*>, val id: Int) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        0 -> NetworkMonitor(dependency.get() as Application)
        2 -> Preconditions.checkNotNullFromProvides((dependency.get() as Retrofit).create(CalendarApi::class.java))
        else -> WorkerRecords(dependency.get() as BlackHatDb)
    }
}
