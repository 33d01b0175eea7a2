/*
 * Watches the prompt-dismissed state and sets the permission banner's visibility from it.
 * collectLatest suspends the caller until collection is cancelled.
 */
package app.ui.observers

import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.network.isConnected
import app.utils.ContextUtils.areNotificationsEnabled
import app.utils.isTrue
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun observeFeedState(fragment: CombinedFeedFragment) {
    fragment.viewModel.schoolAppState.collectLatest { state ->
        fragment.binding.permissionEmbedded.visibility =
            if (!areNotificationsEnabled(NotificationManagerCompat.from(fragment.requireActivity())) &&
                !fragment.viewModel.organizationLiveData.value?.isConnected.isTrue) {
                // A true state hides the banner even when both conditions hold.
                if (state) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.GONE
            }
    }
}
