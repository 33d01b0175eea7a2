/*
 * Handles a Boolean activity result for a CombinedFeedFragment target. When the result is true, it
 * hides the fragment's notification-enable layout and asks the shared menu view model to show the
 * groups menu.
 */
package app.ui.observers

import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import homebinding.CombinedFeedBinding

class ClickDispatcher(val target: Any) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val isGranted: Boolean = result as Boolean
        val fragment = target as CombinedFeedFragment
        if (isGranted) {
            (fragment.binding as CombinedFeedBinding).enableNotificationLayout.visibility = View.GONE
            fragment.sharedMenuViewModel.showGroupsMenu()
        }
    }

}
