package scoresusecase

import androidx.paging.DataSource
import app.common.Resource
import app.scoresschedules.ScoresSchedulesRepository
import kotlinx.coroutines.runBlocking
import paging.NumberedPages
import scoresmapper.ScoresSchedulesMapper

/**
 * The athletics events of section [sectionId] for the teams in [teamIds] (all with none), page by
 * page from 1; [refresh] reloads them; [state] is the answer of the latest load.
 */
class ScoresSchedulesUseCase(
    private val repository: ScoresSchedulesRepository,
    private val mapper: ScoresSchedulesMapper
) : DataSource.Factory<Int, Any>() {
    var sectionId = 0L
    val teamIds = ArrayList<Long>()
    private var current: DataSource<Int, Any>? = null

    @Volatile
    var state: Resource<List<Any>> = Resource.Loading()
        private set

    override fun create(): DataSource<Int, Any> = NumberedPages(::load).also { current = it }

    fun refresh() {
        current?.invalidate()
    }

    /** Runs on the paging executor, so it waits for the page; null when the load failed. */
    fun load(page: Int, pageSize: Int): List<Any>? {
        val answer = runBlocking { repository.getEvents(sectionId, teamIds.toList(), page, pageSize) }
        state = if (answer is Resource.Success) Resource.Success(answer.data.orEmpty().map(mapper::map)) else Resource.Error(null, (answer as? Resource.Error)?.error)
        return (state as? Resource.Success)?.data
    }
}
