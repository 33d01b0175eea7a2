package scoresmapper

import app.scoresschedules.AthleticEventResponse
import app.athletics.AthleticEvent

/** Turns the API's athletics events into the screen's. */
class ScoresSchedulesMapper {
    fun map(event: AthleticEventResponse) = AthleticEvent(
        event.title, event.isVersus, event.teamName, event.opponentName, event.location, event.startDateTime,
        event.linkUrl, event.linkTitle
    )
}
