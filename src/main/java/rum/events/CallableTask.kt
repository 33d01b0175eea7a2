/*
 * Result depends on kind: 0 returns the payload cast to RumEventListener, any other value
 * decrements the payload AtomicInteger and returns the new count; a mismatched payload type throws
 * ClassCastException.
 */
package rum.events

import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger

class CallableTask(val kind: Int, val payload: Any) : Callable<Any> {
    override fun call(): Any {
        return when (kind) {
            0 -> payload as RumEventListener
            else -> (payload as AtomicInteger).decrementAndGet()
        }
    }
}
