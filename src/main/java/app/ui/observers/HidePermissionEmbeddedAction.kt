/*
 * Asks the school app repository to request the notification permission. It then hides the
 * embedded permission view right after that call, without waiting for the result.
 */
package app.ui.observers

import android.Manifest
import android.view.View
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.core_ui.customviews.PermissionEmbedded

class HidePermissionEmbeddedAction(
    val fragment: CombinedFeedFragment,
    val permissionView: PermissionEmbedded
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.schoolAppRepository.requestPermission(Manifest.permission.POST_NOTIFICATIONS)
        permissionView.visibility = View.GONE
    }
}
