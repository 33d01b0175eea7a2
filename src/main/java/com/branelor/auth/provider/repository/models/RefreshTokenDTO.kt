package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Refresh grant for the same oauth/token path as LoginUserDTO; the grant type tells them apart.
 */
data class RefreshTokenDTO(
    @SerializedName("client_id") val clientId: String = "YOUR_CLIENT_ID",
    @SerializedName("client_secret") val clientSecret: String = "YOUR_CLIENT_SECRET",
    @SerializedName("grant_type") val grantType: String = "refresh_token",
    @SerializedName("refresh_token") val refreshToken: String?
)
