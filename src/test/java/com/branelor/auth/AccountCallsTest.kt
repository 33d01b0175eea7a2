/*
 * Exercises the AuthRepository taken from the main activity's view model, against the fake
 * backend's auth service. One user is seeded before each test. Each call that returns a flow is
 * read with last(), and casting that result to Resource.Success or Resource.Error acts as the
 * first assertion. The checks compare stored preferences with what the backend recorded for
 * tokens, settings, subscriptions and devices.
 */
package com.branelor.auth

import app.common.Resource
import backend.SchoolBackend
import com.branelor.app.AppTest
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account calls of the AuthRepository that the app builds for MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AccountCallsTest : AppTest() {
    /**
     * A getter, so each read calls open() again. The tests copy it into a local once so that all
     * calls in a test share one repository.
     */
    private val auth get() = open().getViewModel().authRepository

    @Before
    fun seedTheAuthService() {
        // The seeded user's role, guardian, is expected back as roomsRole after sign-in.
        backend.authUsers += SchoolBackend.AuthUser("u1", "ann@school.test", "secret", "guardian")
    }

    @Test
    fun signInSavesTheTokenAndTheUserAndTheOtherCallsUseThem() = runBlocking {
        backend.mobileSettings[-1] = mapOf("rooms_enabled" to true, "chat_max_participants" to 12)
        backend.clientSubscriptions[-1] = listOf(SchoolBackend.ClientSubscription("rooms", true))
        val auth = auth
        val signIn = auth.login("ann@school.test", "secret").last() as Resource.Success
        assertEquals(signIn.data!!.idToken, preferences.getString("user_token", null))
        // The stored refresh token is one that the backend maps to user u1.
        assertEquals("u1", backend.refreshTokens[preferences.getString("refresh_token", null)])
        assertEquals(listOf("u1", "ann@school.test", "guardian"), auth.userStateSnapshot.value.run { listOf(id, email, roomsRole) })
        assertTrue(auth.sessionFlow.value is Resource.Success)

        val settings = (auth.mobileSettings().last() as Resource.Success).data!!
        assertTrue(settings.roomsEnabled)
        assertEquals(12, settings.chatMaxParticipants)
        assertEquals(listOf("rooms" to true), (auth.userFlow.last() as Resource.Success).data!!.subscriptions.map { it.name to it.mobileEnabled })

        val oldRefresh = preferences.getString("refresh_token", null)
        val renewed = auth.refreshToken().last() as Resource.Success
        assertEquals(renewed.data!!.refreshToken, preferences.getString("refresh_token", null))
        // After the refresh, the new refresh token is stored and the old one is no longer known to
        // the backend.
        assertFalse(oldRefresh in backend.refreshTokens)

        // A token already registered is not sent again.
        auth.registerDevice("u1", "push-1")
        auth.registerDevice("u1", "push-1")
        waitFor { backend.devices["u1"] != null }
        // The first registration has arrived. The sleep leaves time for any second send, so a
        // single push-1 proves the repeat was not sent.
        Thread.sleep(200)
        assertEquals(listOf("push-1"), backend.devices["u1"])
    }

    @Test
    fun aWrongPasswordAnswersWithTheServersErrorAndSavesNothing() = runBlocking {
        val auth = auth
        val answer = auth.login("ann@school.test", "wrong").last() as Resource.Error
        // The server's status code and message are passed through unchanged in the error.
        assertEquals(401, answer.code)
        assertEquals("Invalid credentials or refresh token", answer.error)
        assertNull(preferences.getString("user_token", null))
        assertFalse(auth.sessionFlow.value is Resource.Success)
    }

    @Test
    fun anExpiredRefreshTokenAnswersWithTheServersErrorAndKeepsTheSession() = runBlocking {
        val auth = auth
        auth.login("ann@school.test", "secret").last()
        val token = preferences.getString("user_token", null)
        // With the refresh tokens cleared, the stored refresh token is unknown, so the refresh
        // must fail while the saved user token stays as it was.
        backend.refreshTokens.clear()
        val answer = auth.refreshToken().last() as Resource.Error
        assertEquals(401, answer.code)
        assertEquals(token, preferences.getString("user_token", null))
        // Without a valid token the settings call is refused.
        backend.idTokens.clear()
        assertEquals(401, (auth.mobileSettings().last() as Resource.Error).code)
    }
}
