package settings

import java.util.Calendar

/**
 * Calendar settings: the day a week starts on, from the device locale.
 */
class TaskLog private constructor() {

    /**
     * "sun", "mon" or "sat"; any other first day gives "".
     */
    fun weekStart(): String = when (Calendar.getInstance().firstDayOfWeek) {
        Calendar.SUNDAY -> "sun"
        Calendar.MONDAY -> "mon"
        Calendar.SATURDAY -> "sat"
        else -> ""
    }

    companion object {
        private val INSTANCE = TaskLog()

        @JvmStatic
        fun instance(): TaskLog = INSTANCE
    }
}
