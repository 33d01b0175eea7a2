package app.chat.messages

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.branelor.chat.ui.models.MessageUI

/**
 * Invalidates the current data source associated with the provided LiveData.
 */
class InvalidateDataSourceAction(private val liveData: LiveData<PagedList<MessageUI>>) : () -> Unit {
    override fun invoke() {
        // Does nothing until a list has been posted. Invalidating makes paging create a fresh data
        // source and reload.
        liveData.value?.dataSource?.invalidate()
    }
}
