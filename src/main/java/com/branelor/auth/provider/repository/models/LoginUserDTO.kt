/*
 * Builds the JSON body of a password-grant login request, with snake_case keys set by
 * SerializedName.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Only userName and password lack defaults, so callers must supply them while the other fields
 * fall back to fixed values.
 */
data class LoginUserDTO(
    @SerializedName("client_id") val clientId: String = "YOUR_CLIENT_ID",
    @SerializedName("client_secret") val clientSecret: String = "YOUR_CLIENT_SECRET",
    @SerializedName("scope") val scope: String = "openid",
    @SerializedName("grant_type") val grantType: String = "password",
    @SerializedName("username") val userName: String,
    @SerializedName("password") val password: String
)
