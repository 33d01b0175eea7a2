package app.auth

import android.os.Build
import app.common.ErrorLogger
import app.common.Resource
import app.common.Resource.Idle
import app.common.Resource.Success
import app.common.SharedPreferencesManager as SharedPrefs
import app.logging.DebugLog
import app.mapper.AuthMapper
import app.model.AuthServiceUser
import app.model.AuthTokenInfo
import app.model.MobileSettingsDomainModel
import q3.getResource
import app.utils.orFalse
import com.branelor.auth.provider.repository.models.AuthServiceUserDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.model.Subscription
import kotlinx.coroutines.launch
import java.nio.charset.Charset
import java.util.Base64

/**
 * Exposes session state as read-only StateFlows and persists tokens in sharedPreferences under
 * "user_token", "refresh_token" and "firebase_token".
 */
class AuthRepository(
    val clientId: Int,
    val api: AuthApi,
    val mapper: AuthMapper,
    val authTokenInterceptor: AuthTokenInterceptor,
    val sharedPreferences: SharedPrefs
) {
    /**
     * Starts as Idle(false) with code 0. setLoading reuses Idle with the user role as the code.
     */
    private val _loggedIn: MutableStateFlow<Resource<Boolean>> =
        MutableStateFlow(Idle(false, code = 0))
    val loggedInSnapshot: StateFlow<Resource<Boolean>> = _loggedIn

    private val _termsAccepted: MutableStateFlow<Resource<Boolean>> =
        MutableStateFlow(Idle(false, code = 0))
    val termsAcceptedSnapshot: StateFlow<Resource<Boolean>> = _termsAccepted

    private val _userState: MutableStateFlow<AuthServiceUser> =
        MutableStateFlow(AuthServiceUser())
    val userStateSnapshot: StateFlow<AuthServiceUser> = _userState
    private val _tokenState: MutableStateFlow<String> =
        MutableStateFlow("")
    val tokenSnapshot: StateFlow<String> = _tokenState
    private val _fcmTokenState: MutableStateFlow<String> =
        MutableStateFlow("")
    val fcmTokenSnapshot: StateFlow<String> = _fcmTokenState

    /** The login state, as the main view model names it. */
    val sessionFlow: StateFlow<Resource<Boolean>> get() = loggedInSnapshot

    /** The signed-in user's rooms role. */
    val authTypeFlow: Flow<String> get() = userStateSnapshot.map { it.roomsRole }

    /** Loads the client's subscriptions (the parts of the app it has) when collected. */
    val userFlow: Flow<Resource<Subscription?>>
        get() = SubscriptionFetcher(this).asFlow()

    /** Signs in (LoginCall); a Success marks the session logged in. */
    fun login(email: String, password: String): Flow<Resource<AuthTokenInfo?>> =
        LoginCall(this, email, password).asFlow().onEach { if (it is Success) updateLoginState(true) }

    /** Renews the session with the stored refresh token (RefreshTokenCall). */
    fun refreshToken(): Flow<Resource<AuthTokenInfo?>> = RefreshTokenCall(this).asFlow()

    /** The client's mobile settings, asked with the signed-in user's token. */
    fun mobileSettings(): Flow<Resource<MobileSettingsDomainModel?>> =
        MobileSettingsFetcher(this, getUserToken().orEmpty()).asFlow()

    fun setLoading(userRole: Int = 0) {
        _loggedIn.value = Idle(false, code = userRole)
    }

    fun getUserToken(): String? {
        return sharedPreferences.getString("user_token", null)
    }

    fun getFirebaseToken(): String? {
        return sharedPreferences.getString("firebase_token", null)
    }

    /**
     * Sends only when both values are non-empty and the token differs from the stored one. The
     * token is stored before the request, so a repeat call with the same token sends nothing, even
     * if the earlier request failed.
     */
    fun registerDevice(userId: String, token: String) {
        if (userId.isNotEmpty() && token.isNotEmpty() && token != getFirebaseToken()) {
            sharedPreferences.putString("firebase_token", token)
            // Each registration gets its own IO scope. Its job is completed only when the result
            // is Idle or Success.
            val ioJob = SupervisorJob()
            val ioScope = CoroutineScope(Dispatchers.IO + ioJob)
            ioScope.launch {
                getResource {
                    api.recordDevice(
                        userId, RecordDeviceBody(
                            fcmToken = getFirebaseToken().orEmpty(),
                            clientId = clientId
                        )
                    )
                }.let {
                    if (it is Idle<*> || it is Success<*>) {
                        ioJob.complete()
                    }
                }
            }
        }
    }

    /**
     * In every branch the outcome is Success(true) when logged, otherwise Idle(false).
     */
    fun updateLoginState(logged: Boolean) {
        DebugLog.debug("Logged IN : $logged")
        _loggedIn.value = if (userStateSnapshot.value.isGuardian()) {
            // Put other checks here
            if (loggedInSnapshot.value.data.orFalse()) {
                if (logged) Success(true) else Idle(false)
            } else {
                if (logged) Success(true) else Idle(false)
            }
        } else {
            if (logged) Success(true) else Idle(false)
        }
    }

    /** Signs the user out: the stored tokens, the user and the login state go back to empty. */
    fun logout() {
        sharedPreferences.putString("user_token", null)
        sharedPreferences.putString("refresh_token", null)
        sharedPreferences.putString("firebase_token", null)
        authTokenInterceptor.userToken = ""
        _userState.value = AuthServiceUser()
        updateLoginState(false)
    }

    fun saveRefreshToken(token: String) {
        sharedPreferences.putString("refresh_token", token)
    }

    fun saveUserToken(token: String) {
        if (token.isNotBlank()) {
            // Any split, decode or parse failure is logged and yields null. The user state then
            // falls back to empty strings and pendingTermsOfUse false.
            val userInfo = try {
                // The user claims are in the URL-safe Base64 payload of the JWT
                val tokenBody = token.split(".")[1]
                val charset = Charset.forName("UTF-8")
                val decoded = charset.let {
                    // java.util.Base64 is used only above API 26. Older versions decode with
                    // android.util.Base64 in URL_SAFE mode.
                    if (Build.VERSION.SDK_INT > 26) {
                        Base64.getUrlDecoder().decode(tokenBody.toByteArray(it))
                    } else {
                        android.util.Base64.decode(tokenBody.toByteArray(it), android.util.Base64.URL_SAFE)
                    }
                }
                val tokenJSON = String(decoded, charset)
                Gson().fromJson(tokenJSON, AuthServiceUserDTO::class.java)
            } catch (e: Exception) {
                ErrorLogger.log(e, e.message.orEmpty())
                null
            }
            _userState.value = AuthServiceUser(
                id = userInfo?.id.orEmpty(),
                email = userInfo?.email.orEmpty(),
                avatar = userInfo?.avatar.orEmpty(),
                roomsRole = userInfo?.roles?.roomsRole.orEmpty(),
                pendingTermsOfUse = userInfo?.pendingTermsOfUse.orFalse()
            )
        }
        // This also runs for blank tokens, which replace the stored token and the interceptor's
        // value while the user state stays unchanged.
        sharedPreferences.putString("user_token", token)
        authTokenInterceptor.userToken = token
    }
}
