package network

/**
 * The outcome of a network call as getNetworkResource reports it: Success with the body,
 * HttpError with the code and message of a failed response, UnknownError when the call threw.
 */
sealed class ApiResponse<out T> {
    open val body: T? get() = null
    open val message: String? get() = null
    open fun code(): Int? = null

    class Success<out T>(override val body: T?) : ApiResponse<T>()

    class HttpError<out T>(
        override val body: T?,
        private val code: Int?,
        override val message: String?
    ) : ApiResponse<T>() {
        override fun code(): Int? = code
    }

    class UnknownError<out T>(override val message: String?) : ApiResponse<T>()
}
