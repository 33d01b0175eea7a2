package home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.branelor.app.home.ui.HomeFragment

/** When the events strip comes to rest, the page dot of the event snapped into view is selected. */
class EventsScrollListener(
    val snapHelper: SnapHelper,
    val fragment: HomeFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val view = snapHelper.findSnapView(layoutManager) ?: return
        fragment.binding.tlEvents.getTabAt(layoutManager.getPosition(view))?.select()
    }
}
