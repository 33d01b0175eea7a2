package app.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher the app's repositories and use cases do their I/O on.
 */
class DispatchersProvider(val io: CoroutineDispatcher = Dispatchers.IO)
