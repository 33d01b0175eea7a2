/*
 * Carries an issued token set; every field defaults to an empty string or zero.
 */
package app.model

data class AuthTokenInfo(
    val accessToken: String = "",
    val createdAt: Int = 0,
    val expiresIn: Int = 0,
    val idToken: String = "",
    val refreshToken: String = "",
    val scope: String = "",
    val tokenType: String = "",
)
