/*
 * Maps overview records to session records, turning a null id or name into an empty string.
 */
package mapper

import behaviormodel.StudentOverviewResponse
import model.SessionRecord

fun List<StudentOverviewResponse.Record>.toDomain(): List<SessionRecord> =
    map { SessionRecord(id = it.id ?: "", name = it.name ?: "") }
