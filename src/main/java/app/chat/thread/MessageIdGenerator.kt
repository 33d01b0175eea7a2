package app.chat.thread

import java.util.Random
import java.util.concurrent.atomic.AtomicInteger

/**
 * The parts of a locally made message id besides its time: a counter, and ids of this machine
 * (3 bytes) and process (2 bytes), chosen at random once per process.
 */
object MessageIdGenerator {
    private val random = Random()
    val counter = AtomicInteger(random.nextInt())
    val machineIdentifier: Int = random.nextInt(0x1000000)
    val processIdentifier: Int = random.nextInt(0x10000)
}
