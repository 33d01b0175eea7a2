package app.mapper

import app.model.AuthTokenInfo
import com.branelor.auth.provider.repository.models.AuthTokenDTO

class AuthMapper {
    /**
     * A null response, or a field Gson left null, gives the empty or zero default.
     */
    fun toAuthTokenInfo(response: AuthTokenDTO?): AuthTokenInfo = AuthTokenInfo(
        accessToken = response?.accessToken.orEmpty(),
        createdAt = response?.createdAt ?: 0,
        expiresIn = response?.expiresIn ?: 0,
        idToken = response?.idToken.orEmpty(),
        refreshToken = response?.refreshToken.orEmpty(),
        scope = response?.scope.orEmpty(),
        tokenType = response?.tokenType.orEmpty()
    )
}
