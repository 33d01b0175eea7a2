/*
 * Checks that the application Robolectric builds from the manifest has run its whole onCreate: the
 * SKU, the injector, the logging tree and the process lifecycle are all in place. It then checks
 * that the chat API URL falls back to the default and afterwards follows a stored override.
 */
package com.branelor.app.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Test
    fun applicationNamedByTheManifestRunsOnCreateToItsEnd() {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication

        assertEquals("1024SC", app.appSku)
        assertTrue(app.androidInjector() != null)
        assertTrue(Timber.forest().any { it is logging.LogTree })
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
        // The chat URL is a setting; it defaults to the backend URL.
        assertEquals("http://127.0.0.1:8080/", app.managerFunctions.getChatApiUrl())
        // The very next getChatApiUrl call must return the value stored under "chat_url", so the
        // URL is read from preferences on each call and not fixed at startup.
        app.managerFunctions.settings.preferences.edit().putString("chat_url", "http://localhost:9000/").commit()
        assertEquals("http://localhost:9000/", app.managerFunctions.getChatApiUrl())
    }
}
