package app.ui.observers

import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.google.firebase.messaging.FirebaseMessaging
import eventstore.TokenProvider
import homebinding.CombinedFeedBinding
import locking.StoreGuard
import messagingsync.TokenRequest
import tasks.SuccessListener

class ClickDispatcher(val target: Any) :
    ActivityResultCallback<Any?>, StoreGuard.Block<Any?>, SuccessListener<Any?> {
    /**
     * result is the permission grant flag. On denial nothing changes and the enable-notifications
     * prompt stays visible.
     */
    override fun onActivityResult(result: Any?) {
        val isGranted: Boolean = result as Boolean
        val fragment = target as CombinedFeedFragment
        if (isGranted) {
            (fragment.binding as CombinedFeedBinding).enableNotificationLayout.visibility = View.GONE
            fragment.sharedMenuViewModel.showGroupsMenu()
        }
    }

    override fun onSuccess(result: Any?) {
        val response: TokenRequest = result as TokenRequest
        val messaging: FirebaseMessaging = target as FirebaseMessaging
        if (messaging.e()) {
            val existingToken: String? = response.queue.peek()
            if (existingToken != null) {
                // A sync is scheduled, with a delay of 0, only when a token is queued and no sync
                // is already flagged. The flag is read under the response's lock.
                val shouldSyncToken: Boolean = synchronized(response) { response.syncScheduled }
                if (!shouldSyncToken) {
                    response.scheduleSync(0L)
                }
            }
        }
    }

    override fun execute(): Any? {
        return (target as TokenProvider).getToken()
    }
}
