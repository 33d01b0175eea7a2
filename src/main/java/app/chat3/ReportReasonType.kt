package app.chat3

/**
 * Why a message is reported, as the chat API names it. The report screen's radio buttons give a
 * reason's code: its ordinal plus one.
 */
enum class ReportReasonType {
    REASON_TYPE_UNSPECIFIED,
    REASON_TYPE_BULLYING,
    REASON_TYPE_INAPPROPRIATE,
    REASON_TYPE_ILLEGAL,
    REASON_TYPE_OTHER;

    companion object {
        /** The name of the reason with this code. */
        fun nameOf(code: Int): String = values()[code - 1].name
    }
}
