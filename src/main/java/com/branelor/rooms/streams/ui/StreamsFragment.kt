/*
 * Shows a paged list of stream posts with filter tabs, a banner asking for notification
 * permission, and feedback for post translations. The view model supplies the list to the adapter.
 * Tab choices are written back to the view model and reload the data source factory, and scroll
 * position is pushed back to it as well. The banner's visibility depends on whether notifications
 * are enabled, on enableNotificationBanner and on the hasSentPermissionRequest flow. Accepting the
 * banner asks for the permission or opens system settings, and cancelling records the refusal. The
 * adapter must be created in onFragmentCreated before initViews uses it.
 */
package com.branelor.rooms.streams.ui

import androidx.core.app.NotificationManagerCompat
import analytics.DashboardType
import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.google.android.material.tabs.TabLayout
import common.EventObserver
import app.common.Resource
import app.coreui.NavigationViewModel
import databinding.StreamsBinding
import app.utils.orZero
import app.utils.dateTimeFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import models.StreamUI
import streams.StreamsAdapter
import streams.StreamsViewModel
import app.utils.ContextUtils
import app.submitassignment.LiveDataObserver2

class StreamsFragment : BaseFragmentVM<StreamsBinding>() {

    /**
     * Built through the base class's viewModelFactory, and also handed to the base class as
     * viewModel.
     */
    private val streamsViewModel: StreamsViewModel by viewModels(
        factoryProducer = {
            viewModelFactory
        }
    )

    // Asks for the POST_NOTIFICATIONS permission on Android 13 and newer
    private val notificationPermissionLauncher =
        registerForActivityResult(RequestPermission()) { isGranted ->
            if (isGranted) {
                // Only a grant hides the banner, so after a denial it stays visible.
                binding.snsBanner.visibility = View.GONE
            }
        }

    // Returns from the system notification settings screen
    private val settingsLauncher = registerForActivityResult(StartActivityForResult()) {
        // The lambda ignores the activity result and checks the real notification state, because
        // the user may change it in settings and just press back.
        if (ContextUtils.areNotificationsEnabled(NotificationManagerCompat.from(requireActivity()))) {
            binding.snsBanner.visibility = View.GONE
        }
    }

    /**
     * Assigned in onFragmentCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: StreamsAdapter

    override val viewModel: NavigationViewModel
        get() = streamsViewModel

    override fun getLayoutResId(): Int
        = R.layout.streams_fragment

    override fun onFragmentCreated() {
        adapter = StreamsAdapter(streamsViewModel)
    }

    override fun initViews() {

        binding.root.announceForAccessibility(getString(R.string.title_stream_fragment))

        streamsViewModel.analyticsHelper.sendScreenVisit(DashboardType.STREAMS)

        binding.streamsRv.adapter = adapter
        // Tells RecyclerView that the list's own size does not change with its content, so item
        // changes skip a full layout pass.
        binding.streamsRv.setHasFixedSize(true)

        binding.streamsRv.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Runs on every scroll event and assumes the layout manager is a
                    // LinearLayoutManager; any other kind throws ClassCastException.
                    streamsViewModel.firstVisibleItemPosition.setValue(
                        (binding.streamsRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    )
                }
            }
        )

        streamsViewModel.streamsAdapterFilterChangeSignal.observe(viewLifecycleOwner) {
            adapter.retry()
        }

        // The saved tab is selected before the listener below is attached, so restoring it does
        // not fire onTabSelected or reload the list.
        binding.teacherPostsListFilterTl.getTabAt(streamsViewModel.selectedListFilterIndex)
            ?.select()

        binding.teacherPostsListFilterTl.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to index 0.
                    val index = (tab?.position).orZero()
                    streamsViewModel.selectedListFilterIndex = index
                    // listTypes needs an entry for every tab position, or this throws
                    // IndexOutOfBoundsException.
                    val listType = streamsViewModel.listTypes[index]
                    streamsViewModel.selectedListType.setValue(listType)
                    val dataSourceFactory = streamsViewModel.streamsDataSourceFactory
                    // Reload the list only when the list type really changes
                    if (dataSourceFactory.listType != listType) {
                        dataSourceFactory.listType = listType
                        // Invalidating makes the factory build a new data source with the new list
                        // type. Reselecting the tab that already matches the factory's type skips
                        // this step.
                        dataSourceFactory.invalidate()
                    }
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {}
                override fun onTabReselected(p0: TabLayout.Tab?) {}
            }
        )

        // When the flag is off, this block is skipped and the banner is left to the flow collector
        // further down.
        if (streamsViewModel.enableNotificationBanner) {
            with(binding.snsBanner) {
                visibility = if (
                    ContextUtils.areNotificationsEnabled(NotificationManagerCompat.from(requireActivity()))
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                if (visibility == View.VISIBLE) {
                    setSmallDialog(
                        streamsViewModel.snsPreferencesHelper.getPreference(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    )
                }
                setOnAcceptClickListener {
                    // From API 33 the permission is asked for at runtime. Older versions have no
                    // such request, so the app's notification settings screen is opened instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        val settingsIntent = Intent().apply {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                putExtra(
                                    Settings.EXTRA_APP_PACKAGE,
                                    requireActivity().packageName
                                )
                            } else {
                                // Below API 26 the Settings constants do not exist, so the literal
                                // action and extras are used.
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("app_package", requireActivity().packageName)
                                putExtra("app_uid", requireActivity().applicationInfo.uid)
                            }
                        }
                        settingsLauncher.launch(settingsIntent)
                    }
                }
                setOnCancelClickListener {
                    // Records the dismissal under the permission name before hiding the banner.
                    streamsViewModel.snsPreferencesHelper.setHasRequestedSns(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                    visibility = View.GONE
                }
            }
        }

        // The block runs only while the view is at least started and is suspended when it stops.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Wrapping this in its own launch lets the translation collector run alongside the
            // permission collector below. Otherwise the first collectLatest would suspend the
            // block and the second would never start.
            launch { streamsViewModel.translationSuccess.collectLatest { resource ->

                val isSuccess = (
                    resource is Resource.Success<StreamUI>
                    ).also { isSuccess ->
                    if (isSuccess) {
                        val post = resource.data as StreamUI

                        binding.streamsShimmerContainer.visibility = View.GONE
                        ContextUtils.showSnackbar(
                            binding.root,
                            String.format(
                                resources.getString(R.string.success_translating_post),
                                dateTimeFormat(
                                    post.createdAt
                                )
                            )
                        )

                        // Finds the translated post by id in the current list. A null list or a
                        // missing id (index -1) changes nothing. Otherwise the id is checked again
                        // at that position and only that row is redrawn; for example, a match at
                        // index 3 calls notifyItemChanged(3).
                        post.also { item ->
                            adapter.currentList?.indexOfFirst { it.id == item.id }?.let { position ->
                                if (position >= 0) {
                                    val itemAtPosition = adapter.getItem(position)
                                    if (itemAtPosition != null && itemAtPosition.id == item.id) {
                                        adapter.notifyItemChanged(position)
                                    }
                                }
                            }
                        }
                    }
                }

                // Any result that is neither success nor loading shows the shimmer.
                if (!isSuccess && resource !is Resource.Loading<StreamUI>) {
                    resource.data as StreamUI
                    binding.streamsShimmerContainer.visibility = View.VISIBLE
                }

                if (resource is Resource.Loading<StreamUI>) {
                    resource.data as StreamUI
                    binding.streamsShimmerContainer.visibility = View.GONE
                }
            } }

            // The banner is shown only when notifications are off, the banner feature is on, and
            // no request has been sent. If any one of these fails, it is hidden.
            streamsViewModel.hasSentPermissionRequest.collectLatest { hasSentPermissionRequest ->
                binding.snsBanner.visibility =
                    if (ContextUtils.areNotificationsEnabled(NotificationManagerCompat.from(requireActivity())) ||
                        !streamsViewModel.enableNotificationBanner
                    ) {
                        View.GONE
                    } else if (hasSentPermissionRequest) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }

        streamsViewModel.streamsEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // EventObserver delivers each event once, so a refresh is not triggered again on
                // re-observe.
                streamsViewModel.refreshHandler.onRefresh()
            }
        )

        streamsViewModel.streams.observe(viewLifecycleOwner) {
            // submitList diffs the new list against the old one and updates only the rows that
            // changed.
            adapter.submitList(it)
        }
        // The new posts' count (LiveDataObserver2's stream kind).
        streamsViewModel.newPosts.observe(viewLifecycleOwner, LiveDataObserver2(14, this))

        // Applies pending binding changes now, so views bound to the view model are current before
        // the language check below.
        binding.executePendingBindings()

        // Hidden when the default locale's language is English and shown for any other. The locale
        // is read only when the views are set up.
        binding.languageIv.visibility =
            if (Locale.getDefault().language == "en") {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun onBindingReady() {
        // Gives the layout's binding expressions access to the view model.
        binding.viewModel = streamsViewModel
    }
}
