/*
 * Performs sign-in as a NetworkBoundResource. createCall posts the email and password as a
 * LoginUserDTO, and processResponse maps the token reply and stores both tokens through the
 * repository. loadFromDb replaces null with an empty AuthTokenInfo.
 */
package app.auth

import app.model.AuthTokenInfo
import q3.NetworkBoundResource
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import retrofit2.Response

class LoginCall(
    val repository: AuthRepository,
    val email: String,
    val password: String
) : NetworkBoundResource<AuthTokenInfo?, AuthTokenDTO?>() {
    override fun shouldFetch(): Boolean {
        return false
    }

    /**
     * The id token goes through saveUserToken, which also decodes the signed-in user from it.
     */
    override fun processResponse(response: AuthTokenDTO?): AuthTokenInfo? {
        val authTokenInfo = repository.mapper.toAuthTokenInfo(response)
        repository.saveRefreshToken(authTokenInfo.refreshToken)
        repository.saveUserToken(authTokenInfo.idToken)
        return authTokenInfo
    }

    override fun loadFromDb(data: AuthTokenInfo?): AuthTokenInfo? {
        return data ?: AuthTokenInfo()
    }

    override suspend fun createCall(): Response<AuthTokenDTO?>? {
        return repository.api.login(
            LoginUserDTO(userName = email, password = password)
        )
    }
}
