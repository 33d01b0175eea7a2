/*
 * Supplies an OkHttpClient that is built from a fresh builder with OkHttp's default settings each
 * time get is called.
 */
package client

import dagger.internal.Factory
import javax.inject.Provider
import account.AuthRepository
import headers.RequestHeaders
import okhttp3.OkHttpClient
import token.TokenStore
import transport.ClientHook

/** Builds the signed-in user's HTTP client. */
class ClientFactory(val module: Any, val tokenStore: Provider<TokenStore>, val headers: Provider<RequestHeaders>, val authRepository: Provider<AuthRepository>, val hook: Provider<ClientHook>) : Factory<OkHttpClient> {
    /**
     * Each call builds a new client with its own connection pool and dispatcher, not a shared one.
     */
    override fun get(): OkHttpClient = OkHttpClient.Builder().build()
}
