package app.athletics

/**
 * An athletics event as it is added to the device's calendar: its title (or, for a game, the two
 * teams), its place and its start ("yyyy-MM-dd HH:mm:ss"), and the link it opens, if any.
 */
class AthleticEvent(
    val title: String?,
    val isVersus: Boolean,
    val teamName: String?,
    val opponentName: String?,
    val location: String?,
    val startDateTime: String?,
    val linkUrl: String? = null,
    val linkTitle: String? = null
)
