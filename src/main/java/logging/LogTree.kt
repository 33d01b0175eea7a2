package logging

import timber.log.Timber

/** Timber tree that hands every log call to [logger]. */
class LogTree(private val logger: DefaultLogger) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logger.log(priority, tag, message, t)
    }
}
