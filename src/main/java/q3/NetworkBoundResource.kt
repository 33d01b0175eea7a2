package q3

import com.google.gson.Gson
import network.ApiResponse
import app.common.Resource
import timber.log.Timber
import org.json.JSONObject
import org.json.JSONTokener
import network.ErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * Any exception from the call becomes UnknownError instead of
 * propagating.
 * An error body that does not parse falls back to the HTTP status code and message.
 */
suspend fun <R> getNetworkResource(call: suspend () -> Response<R>): ApiResponse<R> {
    return try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful) {
            ApiResponse.Success(body)
        } else {
            val rawResponse = response.raw()
            val errorBody = response.errorBody()?.charStream()?.readText() ?: ""
            val error = runCatching { Gson().fromJson(errorBody, ErrorResponse::class.java) }.getOrNull()
            val result = runCatching { JSONTokener(errorBody).nextValue() }.getOrNull()
            // The server's code and message are used only when the error body is a JSON object
            // with an "error" key. Otherwise the HTTP status code and message are used.
            when {
                error != null && result is JSONObject && result.has("error") -> {
                    ApiResponse.HttpError(body, error.code, error.message)
                }
                else -> {
                    ApiResponse.HttpError(body, rawResponse.code, rawResponse.message)
                }
            }
        }
    } catch (ex: Exception) {
        Timber.d(ex.message.toString())
        ApiResponse.UnknownError(ex.message ?: "")
    }
}

/**
 * Failures carry only the HTTP status code and message; the error body is not read.
 */
suspend fun <R> getResource(call: suspend () -> Response<R>): Resource<R> {
    return try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful) {
            Resource.Success(body)
        } else {
            val rawResponse = response.raw()
            val error = rawResponse.message
            Resource.Error(body, error, rawResponse.code)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        // 99999 is the code reported when the call throws.
        Resource.Error(null, ex.message ?: "", 99999)
    }
}

/**
 * A call whose network response is processed into a result, with a stored fallback.
 */
abstract class NetworkBoundResource<Result, Request> {
    /**
     * Runs the call once when collected: Success with the processed body, else Error with the
     * stored fallback and the code and message getNetworkResource read. With shouldFetch the
     * stored value is offered first, as Idle.
     */
    fun asFlow(): Flow<Resource<Result?>> = flow {
        if (shouldFetch()) emit(Resource.Idle(loadFromDb(null)))
        val response = getNetworkResource { createCall()!! }
        if (response is ApiResponse.Success) {
            emit(Resource.Success(processResponse(response.body as Request)))
        } else {
            emit(Resource.Error(loadFromDb(null), response.message.orEmpty(), response.code() ?: 0))
        }
    }

    abstract fun shouldFetch(): Boolean

    abstract fun processResponse(response: Request): Result

    abstract fun loadFromDb(data: Result?): Result?

    abstract suspend fun createCall(): Response<Request>?
}
