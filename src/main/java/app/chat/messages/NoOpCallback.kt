package app.chat.messages

/**
 * Does nothing.
 */
object NoOpCallback : () -> Unit {

    /**
     * A shared instance for callers that need a callback but no behaviour.
     */
    override fun invoke() {
        // Do nothing.
    }

}
