package interceptors

import dagger.internal.Factory
import javax.inject.Provider
import transport.ClientHook

/** Builds the ClientHook from its providers. */
class ClientHookFactory(val module: Any) : Factory<ClientHook> {
    override fun get(): ClientHook = ClientHook()
}
