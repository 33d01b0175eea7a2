/*
 * Holds a token response parsed by Gson, with each snake_case JSON key mapped onto a camelCase
 * property through SerializedName.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null, and the two time fields are plain Int values.
 */
data class AuthTokenDTO(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("created_at") val createdAt: Int,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("id_token") val idToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("token_type") val tokenType: String
)
