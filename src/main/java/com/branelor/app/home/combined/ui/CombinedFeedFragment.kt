package com.branelor.app.home.combined.ui

import android.Manifest
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dispatch.SharedScreenObserver
import androidx.paging.PagedListAdapter
import app.coreui.SharedMenuViewModel
import app.ui.observers.ClickDispatcher
import app.ui.observers.CombinedFeedViewModel
import app.ui.observers.FeedAdapter
import app.ui.observers.FilesResultHandler
import app.ui.observers.ResultHandler
import androidx.activity.result.ActivityResult
import app.ui.observers.HidePermissionEmbeddedAction
import app.ui.observers.NotificationPermissionAction
import app.ui.observers.UiEventObserver
import app.ui.observers.observeFeedState
import app.ui.observers.showNotificationPermission
import app.utils.ContextUtils
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import homebinding.CombinedFeedBinding
import kotlinx.coroutines.launch

/**
 * The combined feed section: the selected section's live-feed posts and news articles, page by
 * page (CombinedFeedViewModel), with the notification-permission banner on top.
 */
class CombinedFeedFragment : BaseFragmentVM<CombinedFeedBinding>() {

    override fun getLayoutResId(): Int = R.layout.combined_feed_fragment

    override val viewModel: CombinedFeedViewModel by viewModels { viewModelFactory }
    val combinedFeedViewModel: CombinedFeedViewModel get() = viewModel
    val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()

    /** The feed's rows; the shared observers (SharedScreenObserver, UiEventObserver) read it as a paged adapter of Any. */
    @Suppress("UNCHECKED_CAST")
    val adapter: PagedListAdapter<Any, *> by lazy { FeedAdapter(viewModel) as PagedListAdapter<Any, *> }

    /**
     * The banner's accept asks for the push permission (ClickDispatcher hears the answer) or,
     * before Android 13, opens the app's notification settings; both are registered before the
     * fragment is created.
     */
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), ClickDispatcher(this) as ActivityResultCallback<Boolean>
    )

    @Suppress("UNCHECKED_CAST")
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultHandler(0, this) as ActivityResultCallback<ActivityResult>
    )

    override fun initViews() {
        with(binding.permissionEmbedded) {
            // With notifications on, the banner asks for groups when none is chosen; without,
            // it asks for the permission, and "not now" keeps it compact next time.
            if (ContextUtils.areNotificationsEnabled(NotificationManagerCompat.from(requireActivity()))) {
                viewLifecycleOwner.lifecycleScope.launch { showNotificationPermission(this@with) }
            } else {
                setSmallDialog(viewModel.schoolAppRepository.isFlagSet(Manifest.permission.POST_NOTIFICATIONS))
                setOnAcceptClickListener(NotificationPermissionAction(this@CombinedFeedFragment))
                setOnCancelClickListener(HidePermissionEmbeddedAction(this@CombinedFeedFragment, this))
            }
        }
        binding.rvFeed.adapter = adapter
        // The toolbar's filter opens the filter sheet (FilesResultHandler's menu).
        binding.toolbar.setOnMenuItemClickListener(FilesResultHandler(0, this))
        viewModel.pagedList.observe(viewLifecycleOwner, SharedScreenObserver(2, this))
        viewModel.networkState.observe(viewLifecycleOwner, UiEventObserver(0, this))
        viewLifecycleOwner.lifecycleScope.launch { observeFeedState(this@CombinedFeedFragment) }
    }
}
