package timetable

import app.common.SharedPreferencesManager
import dagger.internal.Factory
import javax.inject.Provider

/**
 * [id] 0: the schedule of the calendar API provider [arg]; 1: the base URL of the profile and
 * files API, the backend URL setting of the settings provider [arg].
 */
class ScheduleFactory(val id: Int, val arg: Any) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        0 -> Schedule((arg as Provider<*>).get())
        else -> ((arg as Provider<*>).get() as SharedPreferencesManager).backendUrl
    }
}
