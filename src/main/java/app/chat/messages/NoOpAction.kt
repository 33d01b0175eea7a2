package app.chat.messages

/**
 * Does nothing.
 */
object NoOpAction : () -> Unit {

    /**
     * A shared instance for callers that need an action but no behaviour.
     */
    override fun invoke() {
        // Do nothing.
    }

}
