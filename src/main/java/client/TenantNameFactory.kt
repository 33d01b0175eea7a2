package client

import dagger.internal.Factory
import javax.inject.Provider
import app.common.SharedPreferencesManager
import manager.ManagerFunctions

/** [id] 0: the stored user token; 1: the chat API URL setting. */
class TenantNameFactory(val module: Any, val dependency: Provider<*>, val id: Int) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        0 -> (dependency.get() as SharedPreferencesManager).getString("user_token", "")
        else -> (dependency.get() as ManagerFunctions).getChatApiUrl()
    }
}
