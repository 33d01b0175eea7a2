package scoresusecase

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.common.Resource
import app.scoresschedules.ScoresSchedulesRepository
import kotlinx.coroutines.runBlocking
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

    override fun create(): DataSource<Int, Any> = EventPages(this).also { current = it }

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

/** One generation of the events' pages; a failed load leaves the list empty. */
class EventPages(private val useCase: ScoresSchedulesUseCase) : PageKeyedDataSource<Int, Any>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
        val items = useCase.load(1, params.requestedLoadSize) ?: return
        callback.onResult(items, null, if (items.size < params.requestedLoadSize) null else 2)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        val items = useCase.load(params.key, params.requestedLoadSize) ?: return
        callback.onResult(items, if (items.size < params.requestedLoadSize) null else params.key + 1)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) = Unit
}
