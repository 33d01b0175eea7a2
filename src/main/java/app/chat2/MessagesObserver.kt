package app.chat2

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.paging.PagedList
import app.chat3.ChatUI
import com.branelor.chat.ui.MessagesListFragment

class MessagesObserver(
    private val fragment: MessagesListFragment,
    private val layoutManager: LinearLayoutManager
) : Observer<PagedList<ChatUI>> {

    override fun onChanged(messages: PagedList<ChatUI>) {
        fragment.adapter.submitList(messages)

        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, such as
        // on an empty list, which also passes the check.
        if (fragment.shouldScrollToTop) {
            val firstVisibleIndex = getFirstVisibleItemIndex(layoutManager)

            // Scroll to top if the list was empty or if the user is near the top of the list
            if (firstVisibleIndex <= 3) fragment.binding.recyclerView.post {
                fragment.binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    private fun getFirstVisibleItemIndex(layoutManager: LinearLayoutManager): Int {
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }
}
