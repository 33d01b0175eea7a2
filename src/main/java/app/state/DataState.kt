package app.state

/**
 * A value that is handled once, such as a navigation request or a banner to show.
 */
open class DataState<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    val data: T get() = content

    /** The content, the first time only. */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    /** Same as [getContentIfNotHandled]. */
    fun consume(): T? = getContentIfNotHandled()
}
