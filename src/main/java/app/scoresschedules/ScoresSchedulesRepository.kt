package app.scoresschedules

import app.common.Resource

/** Reads the athletics events from [api]; a failed call is an Error with its status. */
class ScoresSchedulesRepository(private val api: ScoresSchedulesApi) {
    suspend fun getEvents(sectionId: Long, teamIds: List<Long>, page: Int, pageSize: Int): Resource<List<AthleticEventResponse>> {
        val answer = runCatching { api.getEvents(sectionId, teamIds.takeIf { it.isNotEmpty() }?.joinToString(","), page, pageSize) }
            .getOrElse { return Resource.Error(null, it) }
        val body = answer.body()
        return if (answer.isSuccessful && body != null) Resource.Success(body.events.orEmpty())
        else Resource.Error(null, answer.message(), answer.code())
    }
}
