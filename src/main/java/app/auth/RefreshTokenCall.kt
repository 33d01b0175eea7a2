/*
 * Renews the session as a NetworkBoundResource by posting the stored refresh token. It then stores
 * the new refresh and id tokens the same way LoginCall does. loadFromDb replaces null with an
 * empty AuthTokenInfo.
 */
package app.auth

import app.model.AuthTokenInfo
import q3.NetworkBoundResource
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import retrofit2.Response

class RefreshTokenCall(
    val repository: AuthRepository
) : NetworkBoundResource<AuthTokenInfo?, AuthTokenDTO?>() {
    override fun shouldFetch(): Boolean {
        return false
    }

    override fun processResponse(response: AuthTokenDTO?): AuthTokenInfo? {
        val authTokenInfo = repository.mapper.toAuthTokenInfo(response)
        repository.saveRefreshToken(authTokenInfo.refreshToken)
        repository.saveUserToken(authTokenInfo.idToken)
        return authTokenInfo
    }

    override fun loadFromDb(data: AuthTokenInfo?): AuthTokenInfo? {
        return data ?: AuthTokenInfo()
    }

    /**
     * The refresh token is read when the call is made; if none is stored, null is sent in the
     * body.
     */
    override suspend fun createCall(): Response<AuthTokenDTO?>? {
        return repository.api.refreshToken(
            RefreshTokenDTO(
                refreshToken = repository.sharedPreferences.getString("refresh_token", null)
            )
        )
    }
}
