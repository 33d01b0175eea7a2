/*
 * Shows the home screen: a notification banner above a tabbed feed with pull-to-refresh. When the
 * view is set up, it checks whether notifications are enabled. If they are off, the banner asks
 * for the runtime permission on API 33+ or opens the system notification settings on older
 * versions. If they are on, the banner prompts the user to pick groups only when none is selected.
 * Preference flags record each dismissal and choose the banner's layout, and a permission channel
 * from the view model later re-decides whether the banner shows.
 */
package com.branelor.app.home.ui

import app.utils.ContextUtils
import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dispatch.SharedScreenObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import homebinding.HomeFragmentBinding
import home.CombinedFeedAdapter
import app.coreui.NavigationViewModel
import app.coreui.SharedMenuViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeFragment : BaseFragmentVM<HomeFragmentBinding>(), HomeTabs.TabSelectionListener {

    override fun getLayoutResId(): Int =
        R.layout.home_fragment
    val homeViewModel: HomeViewModel by viewModels { viewModelFactory }
    override val viewModel: NavigationViewModel get() = homeViewModel
    val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()
    var combinedFeedAdapter: CombinedFeedAdapter? = null
    // Declare the properties in the Fragment
    lateinit var notificationHelper: NotificationHelper

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered unconditionally while the fragment is being initialized, not later from a click
     * handler.
     */
    val postNotificationsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            binding.permissionView.visibility = View.GONE
        }
        else binding.permissionView.onPermissionDenied()
    }

    // The settings screen returns no useful result, so CompositeCallback reads the real
    // notification state again when the user comes back.
    val notificationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ui.CompositeCallback(0, this)
    )

    /**
     * Driven by the selectedTab observer; getTabAt returns null for an out-of-range position, so a
     * bad index selects nothing instead of throwing.
     */
    override fun selectTab(position: Int) {
        binding.tabLayout.getTabAt(position)?.select()
    }

    override fun initViews() {
        with(homeViewModel) {
            selectedTab.observe(viewLifecycleOwner) { selectTab(it) }
            with(binding.permissionView) {
                // Read once during view setup; later changes to the notification state are handled
                // by the permission channel collector further down.
                val isEnabled = ContextUtils.areNotificationsEnabled(NotificationManagerCompat.from(requireActivity()))

                visibility = if (!isEnabled) View.VISIBLE else View.GONE

                if (!isEnabled) {
                    // The POST_NOTIFICATIONS flag is set when the user cancels this banner, so a
                    // user who cancelled before gets the small layout.
                    setSmallDialog(preferencesRepository.isPreciousSharedPreferenceFlagTrue("android.permission.POST_NOTIFICATIONS"))
                }
                if (isEnabled) {
                    lifecycleScope.launch {
                        // Queried in a coroutine; the prompt is built only when no group is
                        // selected, so an empty list also counts, since none() on an empty list
                        // returns true.
                        val listBoolean = homeViewModel.userListDao.getCountGroups()
                        if (listBoolean.none { it.isSelected }) {
                            setTitleText(getString(R.string.personalize_notifications_title_text))
                            setSubtitleText(
                                getString(R.string.select_notifications_text)
                            )

                            setAcceptButton(getString(R.string.personalize_notifications_text))
                            visibility = View.VISIBLE
                            val dialogIsFirstTime = preferencesRepository.isPreciousSharedPreferenceFlagTrue("not_now_notifications")
                            Timber.d("Dialog first time = $dialogIsFirstTime")

                            // While not_now_notifications is still false, meaning the first
                            // showing, the large illustration is used; after either button sets
                            // it, the small layout is chosen instead.
                            if (!preferencesRepository.isPreciousSharedPreferenceFlagTrue("not_now_notifications")) {
                                setLargeDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.pick_notifications))
                            } else {
                                setSmallDialog(
                                    !preferencesRepository.isPreciousSharedPreferenceFlagTrue(
                                        "android.permission.POST_NOTIFICATIONS"
                                    )
                                )
                            }

                            // Accept and cancel both set not_now_notifications, so any answer
                            // moves later showings to the compact form; only accept also opens the
                            // groups menu.
                            setOnAcceptClickListener {
                                visibility = View.GONE
                                sharedMenuViewModel.showGroupsMenu()
                                preferencesRepository.modifyPreciousSharedPreferenceFlag("not_now_notifications")
                            }

                            setOnCancelClickListener {
                                visibility = View.GONE
                                preferencesRepository.modifyPreciousSharedPreferenceFlag("not_now_notifications")
                            }
                        }
                    }
                } else {
                    setOnAcceptClickListener {
                        // From API 33 notifications need the runtime POST_NOTIFICATIONS
                        // permission; below that no such permission exists, so the user is sent to
                        // the app's notification settings.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            postNotificationsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            val intent = Intent()
                            when {
                                // Both branches use the same action; from API 26 the package goes
                                // in EXTRA_APP_PACKAGE, while older versions get it in the
                                // "app_package" and "app_uid" extras.
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                                }

                                else -> {
                                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    intent.putExtra("app_package", requireActivity().packageName)
                                    intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
                                }
                            }
                            notificationSettingsLauncher.launch(intent)
                        }
                    }

                    // Setting this flag makes the next showing of this banner use the small
                    // dialog.
                    setOnCancelClickListener {
                        preferencesRepository.modifyPreciousSharedPreferenceFlag("android.permission.POST_NOTIFICATIONS")
                        visibility = View.GONE
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {

            homeViewModel.getPermissionChannel().collectLatest {
                val isEnabled = ContextUtils.areNotificationsEnabled(NotificationManagerCompat.from(requireActivity()))
                // The banner shows only when the emitted value and the current state are both
                // false. For example, it=false with notifications off gives VISIBLE, and it=true
                // with notifications off gives GONE. collectLatest drops the handling of an older
                // emission once a newer one arrives.
                val isDialogShowing = (isEnabled == it) && !isEnabled
                binding.permissionView.visibility = if (isDialogShowing) View.VISIBLE else View.GONE
            }
        }
        homeViewModel.isRefreshing.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        homeViewModel.resource.observe(viewLifecycleOwner, SharedScreenObserver(3, this))
        // The spinner state follows isRefreshing, so the listener only has to start the refresh.
        binding.swipeRefresh.setOnRefreshListener(SwipeRefreshListener(this))
    }

    override fun onBindingReady() {
        // Hands the view model to the layout's data binding, which is available only once the
        // binding is ready.
        binding.viewModel = homeViewModel
    }

    companion object {
        const val NO_FLAG = 0
    }
}
