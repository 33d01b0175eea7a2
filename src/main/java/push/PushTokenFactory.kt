/*
 * Each get wraps the provided Application in a new PushToken; id is held but not read.
 */
package push

import dagger.internal.Factory
import javax.inject.Provider
import android.app.Application
import session.PushToken

/** Builds the PushToken from its providers. */
class PushTokenFactory(val application: Provider<Application>, val id: Int) : Factory<PushToken> {
    override fun get(): PushToken = PushToken(application.get())
}
