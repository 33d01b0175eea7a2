package client

import dagger.internal.Factory
import javax.inject.Provider
import analytics.Analytics
import rooms.ChatMember
import rooms.ChatRoom

/** [id] 0: the analytics settings; 1: the member of the chat room provider [arg]. */
class AnalyticsFactory(val id: Int, val arg: Any) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        0 -> Analytics()
        else -> ChatMember((arg as Provider<*>).get() as ChatRoom)
    }
}
