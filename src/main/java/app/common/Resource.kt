package app.common

/**
 * The result of a load or a request: its data, and whether it is loading, succeeded or failed.
 */
sealed class Resource<out T>(open val data: T?) {
    private var handled = false

    fun data(): T? = data

    /** Returns the data the first time only. */
    fun handle(): T? = if (handled) null else data.also { handled = true }

    class Success<out T>(override val data: T?) : Resource<T>(data)

    /** [error] is a message or a Throwable; [code] the HTTP status or an app code. */
    class Error<out T>(override val data: T? = null, val error: Any? = null, val code: Int = 0) : Resource<T>(data) {
        val message: String? get() = (error as? Throwable)?.message ?: error as? String
        val errorCode: Int get() = code
    }

    class Loading<out T>(override val data: T? = null) : Resource<T>(data)

    /** A request that is under way. */
    class SendingState<out T>(override val data: T? = null) : Resource<T>(data)

    /** Nothing asked yet; [code] carries a state such as the user role. */
    class Idle<out T>(override val data: T? = null, val code: Int = 0) : Resource<T>(data)
}
