package timetable

import dagger.internal.Factory
import javax.inject.Provider

/** [id] 0: the schedule of the calendar API provider [arg]; 1: the profile API secret (none is set). */
class ScheduleFactory(val id: Int, val arg: Any) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        0 -> Schedule((arg as Provider<*>).get())
        else -> ""
    }
}
