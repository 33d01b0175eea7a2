package app.badges

/** A missing count is zero. */
fun Int?.toInt(): Int = this ?: 0
