package com.branelor.media.forms_v2.details.models

/**
 * TEMPORARY stand-in for QuestionUI, which is not in the tree: the date-time question's members
 * ActionClickListener(8, 9) use. Drop this file from build/sources/assign2.txt (and delete it) when
 * the form question models are written.
 */
abstract class QuestionUI {
    abstract class DateTimeQuestion : QuestionUI() {
        abstract var time: String

        companion object {
            /** The picked time as the field shows it, e.g. "09:05". */
            fun formatTime(hour: Int, minute: Int): String = "%02d:%02d".format(hour, minute)
        }
    }
}
