package com.branelor.media.forms_v2.details.models

/**
 * A question of a forms v2 form, by its element's type; [answer] is what the form submits for it
 * (empty while it is unanswered).
 */
sealed class QuestionUI(val id: String, val label: String, val required: Boolean) {
    abstract val answer: String

    /** A typed answer. */
    class TextQuestion(id: String, label: String, required: Boolean) : QuestionUI(id, label, required) {
        var text = ""
        override val answer get() = text
    }

    /** One of [choices], picked from the row's options. */
    class ChoiceQuestion(id: String, label: String, required: Boolean, val choices: List<String>) : QuestionUI(id, label, required) {
        var choice: String? = null
        override val answer get() = choice.orEmpty()
    }

    /** A date and a time from the pickers, or ([withDate] false) a time alone. */
    class DateTimeQuestion(id: String, label: String, required: Boolean, val withDate: Boolean) : QuestionUI(id, label, required) {
        var date: String? = null
        var time: String? = null
        override val answer: String
            get() = if (withDate) date?.let { date -> time?.let { "$date $it" } }.orEmpty() else time.orEmpty()

        companion object {
            /** The picked time as the field shows it, e.g. "09:05". */
            fun formatTime(hour: Int, minute: Int): String = "%02d:%02d".format(hour, minute)
        }
    }
}
