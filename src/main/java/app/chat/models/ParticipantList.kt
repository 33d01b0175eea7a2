/*
 * Wraps a list of chat participants, which is empty by default.
 */
package app.chat.models

import app.chat.Participant

data class ParticipantList(
    val participants: List<Participant> = emptyList()
)
