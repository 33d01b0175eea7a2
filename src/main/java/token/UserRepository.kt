package token

/** The signed-in user. */
class UserRepository(val schoolId: Int, val authApi: app.auth.AuthApi, val dispatcher: Any?, val tokenStore: TokenStore, val settings: app.common.SharedPreferencesManager)
