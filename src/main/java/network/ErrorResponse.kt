package network

import com.google.gson.annotations.SerializedName

/**
 * The JSON error body of a failed call.
 */
data class ErrorResponse(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null
)
