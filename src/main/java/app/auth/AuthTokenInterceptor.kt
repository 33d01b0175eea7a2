package app.auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the saved user token as a Bearer Authorization header; a blank token adds none.
 */
class AuthTokenInterceptor : Interceptor {
    @Volatile
    var userToken: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = userToken
        val request = if (token.isBlank()) chain.request() else chain.request().newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
        return chain.proceed(request)
    }
}
