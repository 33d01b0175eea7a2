package app.submitassignment

import android.view.View
import androidx.lifecycle.Observer
import app.athletics.AthleticsLink
import app.common.Resource
import app.util.UiUtils
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.notifications.ui.NotificationsFragment

/**
 * TEMPORARY stand-in for app/submitassignment/LiveDataObserver.kt (the merged observer; its other
 * kinds name screens not in the build): DocumentsFragment registers kind 6 (the bottom-menu toggle
 * on loading), which does nothing here, AthleticsFragment kind 7 (an event's link opened) and
 * NotificationsFragment kind 9 (the list or the empty
 * view), as LiveDataObserver.kt has it. Drop this file from build/sources/docs.txt (and delete it)
 * when LiveDataObserver.kt joins.
 */
class LiveDataObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            7 -> {
                val mAthleticsFragment = target as AthleticsFragment
                val link = value as AthleticsLink
                UiUtils.openLink(mAthleticsFragment.requireContext(), link.url, link.title)
            }
            9 -> {
                val mNotificationsFragment = target as NotificationsFragment
                // SendingState emissions leave both views as they are. Any other state shows
                // exactly one of the list or the empty view, based on the adapter snapshot.
                if (value !is Resource.SendingState<*>) {
                    mNotificationsFragment.binding.notificationsList.visibility =
                        if (mNotificationsFragment.adapter.snapshot().isNullOrEmpty()) View.GONE else View.VISIBLE
                    mNotificationsFragment.binding.emptyView.visibility =
                        if (mNotificationsFragment.adapter.snapshot().isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
