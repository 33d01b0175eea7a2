package roomclient

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the RoomClient from its providers. */
class RoomClientFactory(val badgesUrl: Provider<String>, val client: Provider<*>, val id: Int) : Factory<RoomClient> {
    override fun get(): RoomClient = RoomClient(badgesUrl.get(), client.get())
}
