package token

import dagger.internal.Factory
import javax.inject.Provider
import headers.RequestHeaders

/** [id] 0: the token store of the base URL provider [arg]; 3: the request headers. */
class TokenFactory(val id: Int, val arg: Any) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        0 -> TokenStore(arg as Provider<String>)
        else -> RequestHeaders()
    }
}
