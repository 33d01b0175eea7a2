package source

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the MessagesSource from its providers. */
class MessagesSourceFactory(val first: Provider<*>, val second: Provider<*>, val id: Int) : Factory<MessagesSource> {
    override fun get(): MessagesSource = MessagesSource(first.get(), second.get())
}
