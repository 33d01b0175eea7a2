package coreui

import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Hands the query to [onQuery] once typing has paused: each change cancels the pending search
 * held in [searchJob] and schedules a new one in [scope].
 */
class DebouncingQueryTextListener(
    private val searchJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val onQuery: (String) -> Unit
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        searchJob.element?.cancel()
        searchJob.element = scope.launch {
            delay(DEBOUNCE_MILLIS)
            onQuery(newText.orEmpty())
        }
        return false
    }

    private companion object {
        const val DEBOUNCE_MILLIS = 300L
    }
}
