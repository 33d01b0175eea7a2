/*
 * Hosts one navigation controller that switches between a media graph and rooms graphs, and a
 * separate fragment container where menu fragments are stacked over the current screen. initUI
 * wires the rooms switch, the view-model observers and flows, and the notification options dialog.
 * Section requests from the view model go through openSection or navigateToSection, which map a
 * section to a destination id, swap to the media graph when the current graph lacks that id, and
 * finish in navigateToDestination. showFragment, popTopFragment and onBackPressed share the
 * current fragment tag kept in mainViewModel, so back first closes a stacked menu before it moves
 * in the navigation stack.
 */
package com.branelor.app.main.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import service.BadgesNotifier
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.core_ui.BaseActivityVM
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import common.EventObserver
import app.utils.Logger
import app.common.Resource
import databinding.MainActivityBinding
import app.utils.showSnackbar
import app.organization.model.SectionType
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import modes.AppMode
import app.model2.Notification as NotificationOption
import rooms.RoomsSection
import app.common.SharedPreferencesManager as AppSettings
import shared.BackNavigationAware
import app.coreui.SharedMenuViewModel
import app.utils.isValidResId
import app.utils.orFalse
import app.main.activity.MainActivityViewModel
import app.main.activity.updatePhoneUuidAndSku

class MainActivity : BaseActivityVM<MainActivityBinding>() {

    /**
     * Private and created on first access through the injected factory; other classes reach it
     * through getViewModel.
     */
    private val mainViewModel: MainActivityViewModel by viewModels { viewModelFactory }

    /**
     * Its isRoomsMode value decides which menu the menu button opens, and the rooms switch
     * listener keeps it in step with the switch.
     */
    val secondaryViewModel: SharedMenuViewModel by viewModels { viewModelFactory }

    /**
     * Destination ids of the media-side screens; allSectionIds below combines them with the
     * rooms-side ids.
     */
    val mainSectionIds: List<Int> = listOf(
        R.id.homeFragment,
        R.id.combinedFeedFragment,
        R.id.liveFeedFragment,
        R.id.newsFragment,
        R.id.eventsFragment,
        R.id.athleticsFragment,
        R.id.staffFragment,
        R.id.diningFragment,
        R.id.formsV2Fragment,
        R.id.formsFragment,
        R.id.notificationsFragment,
        R.id.pagesFragment,
        R.id.documentsFragment
    )
    val secondarySectionIds: List<Int> = listOf(
        R.id.loginFragment,
        R.id.emptyFragment,
        R.id.classworkListFragment,
        R.id.messagesFragment,
        R.id.streams_fragment,
        R.id.classInfoFragment,
        R.id.behaviorFragment
    )
    /**
     * Main ids come first, then secondary ids, giving 13 + 7 = 20 entries in that order.
     */
    val allSectionIds = arrayListOf<Int>().apply {
        addAll(mainSectionIds)
        addAll(secondarySectionIds)
    }

    @Inject
    lateinit var badgesNotifier: BadgesNotifier

    @Inject
    lateinit var appSettings: AppSettings

    /**
     * Resolved on first access, so it must not be read before the layout holding main_nav_host has
     * been set.
     */
    val navController: NavController by lazy { findNavController(R.id.main_nav_host) }
    /**
     * One shared Bundle is passed as arguments to every navigateToDestination call, so anything
     * put in it goes along with later navigations too.
     */
    val navArgs: Bundle = Bundle()

    override fun getLayoutId() = R.layout.main_activity

    /**
     * Missing extras fall back to 0 for the section id and to an empty string for the content
     * fields, so the view model never receives null here.
     */
    override fun readIntentExtras() {
        mainViewModel.openNotificationsSectionId =
            intent.getLongExtra(
                "open_notifications_section",
                zero.toLong()
            )
        mainViewModel.fileContent =
            intent.getStringExtra("content") ?: ""
        mainViewModel.fileContentType =
            intent.getStringExtra("content_type") ?: ""
    }

    /**
     * The lint suppression covers the ANDROID_ID read in the message event observer.
     */
    @SuppressLint("HardwareIds")
    override fun initUI() {
        window.setBackgroundDrawable(null)
        // Switching on opens the rooms graph when the rooms login data is true and the login
        // section otherwise. Switching off returns to media mode, resets the class section, and
        // then reopens either the last selected section or the section that matches the current
        // destination.
        binding.switchView.setSwitchChangedListener { isChecked ->
            mainViewModel.onRoomsSwitchChanged(isChecked)
            secondaryViewModel.isRoomsMode.value = isChecked
            if (isChecked) {
                if (mainViewModel.roomsLoginState.value?.data.orFalse()) {
                    navController.setGraph(R.navigation.rooms_navigation_graph)
                    mainViewModel.onRoomsOpened()
                } else if (!mainViewModel.roomsLoginState.value?.data.orFalse()) {
                    navigateToSection(RoomsSection.LOGIN)
                }
            } else {
                mainViewModel.modeState.currentMode.value = AppMode.MEDIA
                val classLibrary = mainViewModel.classLibrary
                val mutableStateFlow = classLibrary.currentClass
                // Only a positive class id triggers the reset: the section selection is cleared
                // with -1 and the hub item of that class is reloaded.
                if (mutableStateFlow.value.id > zero.toLong()) {
                    classLibrary.selectSection(-1L)
                    classLibrary.loadHubItem(mutableStateFlow.value.id)
                }
                // Reads content directly rather than through getContentIfNotHandled, so the last
                // selected section is reopened even if its event was already handled.
                val section = mainViewModel.sectionSelectedEvent.value?.content
                if (section != null) {
                    openSection(section.type)
                } else {
                    // setGraph is skipped when the media graph is already set, because setting a
                    // graph starts it again at its start destination.
                    if (navController.graph.id != R.navigation.media_navigation_graph) {
                        navController.setGraph(R.navigation.media_navigation_graph)
                    }
                    // Reopen the section that matches the current destination
                    navController.currentDestination?.let {
                        // Only these three destinations reopen a section; any other destination is
                        // left unchanged.
                        when (it.id) {
                            R.id.homeFragment -> openSection(SectionType.HOME)
                            R.id.emptyFragment -> openSection(SectionType.HOME)
                            R.id.combinedFeedFragment -> openSection(SectionType.COMBINED_FEED)
                        }
                    }
                }
            }
        }
        mainViewModel.roomsSection.observe(this) {
            navigateToSection(it)
        }
        // Visibility is read once here; later changes to showRoomsBadge do not update the badge
        // from this line.
        binding.roomsMenuBadgeView.visibility =
            if (mainViewModel.showRoomsBadge.value == true) View.VISIBLE else View.GONE
        // An observer with an empty body still keeps the LiveData active while this activity's
        // lifecycle allows it.
        mainViewModel.sessionEvent.observe(this) {}
        secondaryViewModel.menuState.observe(this) {}
        // Each message event sends the device ANDROID_ID to updatePhoneUuidAndSku in a new
        // coroutine.
        mainViewModel.messageEvent.observe(this) {
            lifecycleScope.launch {
                mainViewModel.updatePhoneUuidAndSku(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
            }
        }
        mainViewModel.checkDeviceUUID()

        navController.addOnDestinationChangedListener { _, destination, _ ->
        }
        // repeatOnLifecycle cancels collection when the activity stops and restarts it on the next
        // start, so banners change only while the activity is visible.
        lifecycleScope.launchWhenStarted {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.bannerEvents.collect { event ->
                    Logger.info(event.toString())
                    when (event) {
                        MainActivityViewModel.BannerEvent.ShowPrimary ->
                            binding.primaryBanner.visibility = View.VISIBLE
                        MainActivityViewModel.BannerEvent.ShowSecondary ->
                            binding.secondaryBanner.visibility = View.VISIBLE
                        MainActivityViewModel.BannerEvent.HideSecondary ->
                            binding.secondaryBanner.visibility = View.GONE
                        MainActivityViewModel.BannerEvent.HideAll -> {
                            binding.primaryBanner.visibility = View.GONE
                            binding.secondaryBanner.visibility = View.GONE
                        }
                        else -> Unit
                    }
                }
            }
        }
        // collectLatest cancels the handling of an earlier event when a new one arrives. This
        // collection is not tied to STARTED and runs until the lifecycle scope ends.
        lifecycleScope.launch {
            secondaryViewModel.notificationSettingsEvent.collectLatest { event ->
                timber.log.Timber.d("ENTER SECTION BOTTOM with Event: ${event.content}")
                // The log line above reads content without consuming it. This call marks the event
                // handled, so the same event never opens the dialog twice.
                if (event.getContentIfNotHandled() == null) return@collectLatest
                val options = mainViewModel.getNotificationOptions().toMutableList()
                var selectedByDefault = false
                // getNotificationOptions must return at least one option, because first() throws
                // on an empty list.
                val firstOption = options.first()
                // Preselect the first option when nothing is selected yet
                if (options.none { it.isSelected }) {
                    // The flag goes to saveNotificationOptions, so the save step can tell that the
                    // first option was preselected here and not chosen by the user.
                    selectedByDefault = true
                    firstOption.isSelected = true
                }
                val fragmentManager = supportFragmentManager
                val title = resources.getString(R.string.push_notifications_get)
                // Options grouped under a header per hub item
                val groupedOptions = ArrayList<NotificationOption>()
                // Example: with hub items A (id 1) and B (id 2) and options x and y both in group
                // 1, the list becomes [header A, x, y]. B gets no header, and options whose group
                // matches no hub item are not listed.
                for (hubItem in mainViewModel.classLibrary.hubItems.value) {
                    options.filter { it.groupId == hubItem.id }
                        .takeIf { it.isNotEmpty() }
                        ?.let { hubOptions ->
                            groupedOptions.add(NotificationOption(hubItem.name, hubItem.id))
                            hubOptions.forEach { groupedOptions.add(it) }
                        }
                }
                // The selected array comes from the ungrouped options, so it includes the first
                // option if it was preselected above.
                val dialog = SelectionBottomSheetDialog.showMultiSelection(
                    fragmentManager,
                    title,
                    groupedOptions.toTypedArray(),
                    options.filter { it.isSelected }.toTypedArray(),
                    true
                )
                // Each change is saved in its own coroutine, with the dialog passed along to the
                // view model.
                dialog.onSelectionChanged = { old, new ->
                    lifecycleScope.launch {
                        mainViewModel.saveNotificationOptions(old, new, selectedByDefault, dialog)
                    }
                }
            }
        }
        mainViewModel.mediaMenuState.observe(this) {
        }
        mainViewModel.roomsMenuState.observe(this) {
        }
        // EventObserver delivers each section event once, so a configuration change does not
        // reopen the section.
        mainViewModel.sectionSelectedEvent.observe(this, EventObserver { section ->
            openSection(section.type)
        })
        // The chosen section is used only when the login state is a Success whose data is true;
        // otherwise the login section opens.
        mainViewModel.classSectionMenuEvent.observe(this, EventObserver { classSectionMenu ->
            navigateToSection(classSectionMenu.section.takeIf {
                (mainViewModel.roomsLoginState.value as? Resource.Success<Boolean>)?.data.orFalse()
            } ?: RoomsSection.LOGIN)
        })
        mainViewModel.badgeState.observe(this, app.ui.observers.UiEventObserver(2, this))
        mainViewModel.navigationEvent.observe(this) {
        }
        mainViewModel.loadingState.observe(this) {
        }
        mainViewModel.hubState.observe(this) {
        }
        mainViewModel.profileState.observe(this) {
        }
        mainViewModel.errorEvent.observe(this) {
        }
        binding.menuButton.setOnClickListener {
            // On the rooms side the menu is the classes menu, stacked over the rooms screens.
            if (secondaryViewModel.isRoomsMode.value) showFragment(ClassesMenuFragment())
            else showFragment(SectionsMenuFragment())
        }

        mainViewModel.roomsLoginState.observe(this, app.dispatch.ObserverDispatch(1, this))
        mainViewModel.settingsState.observe(this) {
        }
        mainViewModel.hubFlow
            .asLiveData()
            .observe(this) {
            }
        (application as BlackHatApplication).networkMonitor.isConnected.asLiveData()
            .observe(this) { mainViewModel.isConnectedToInternet.value = it }
        mainViewModel.isConnectedToInternet.observe(this) {
        }
    }

    override fun bindViewModel() {
        binding.setViewModel(mainViewModel)
    }

    // Adds the fragment of the given view model on top, hiding the previous one
    fun showFragment(vm: BaseFragmentVM<*>) {
        // The view model's simple class name is the tag, so at most one fragment per class is
        // added. A repeat call for the same class does nothing while that fragment shows.
        val fragment = vm::class.java.simpleName

        // A fragment that popTopFragment hid is shown again.
        val added = supportFragmentManager.findFragmentByTag(fragment)
        // Runs only when the fragment is new or hidden. A new one is added with its tag, and a
        // hidden one is shown again.
        if (added == null || added.isHidden) {
            val fragmentTransaction =
                supportFragmentManager.beginTransaction()
            // The previous top fragment is hidden in the same transaction. Example: with the
            // sections menu on top, opening the classes menu hides it and sets the tag to
            // ClassesMenuFragment.
            if (mainViewModel.currentFragmentTag.value?.isNotEmpty().orFalse())
                supportFragmentManager.findFragmentByTag(mainViewModel.currentFragmentTag.value)
                    ?.let { prevDestination ->
                        fragmentTransaction.hide(prevDestination)
                    }
            if (added == null) {
                fragmentTransaction.add(R.id.fl_main_activity_fragments_container, vm, fragment)
            } else {
                fragmentTransaction.show(added)
            }
            fragmentTransaction.commit()
            // The tag is set right after commit, before the asynchronous transaction has run.
            mainViewModel.mutableCurrentFragmentTag.value = fragment
        }
    }

    fun getViewModel() = mainViewModel

    /**
     * Hides the fragment under the current tag and clears the tag. It returns true when something
     * was hidden, which back handling and openSection treat as the overlay being closed. The
     * hidden fragment stays added, so showFragment can show it again.
     */
    fun popTopFragment(): Boolean {
        val view =
            supportFragmentManager.findFragmentByTag(mainViewModel.currentFragmentTag.value)

        view?.let {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.hide(it)
            fragmentTransaction.commit()
            mainViewModel.mutableCurrentFragmentTag.value = ""
            return true
        } ?: run {

            return false
        }
    }

    /**
     * Does nothing when there is no current destination, when the id is not a valid resource id,
     * or when it is already the current one. Otherwise it pops back to the main graph, then
     * navigates single-top and pops the main graph inclusively, so the new section becomes the
     * only one on the stack.
     */
    fun navigateToDestination(destinationId: Int) {
        navController.currentDestination?.let {
            if (destinationId.isValidResId() && it.id != destinationId) {
                navController.popBackStack(R.id.main_navigation_graph, false)
                navController.navigate(
                    destinationId,
                    navArgs,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(R.id.main_navigation_graph, true)
                        .build()
                )
            }
        }
    }

    /**
     * Maps a rooms section to its nested graph. The streams_fragment default remains only for
     * unsupported sections, which also show a toast.
     */
    fun navigateToSection(section: RoomsSection) {
        var destinationId = R.id.streams_fragment
        when (section) {
            RoomsSection.LOGIN -> {
                destinationId = R.id.login_nav_graph
            }
            RoomsSection.MESSAGES_SECTION -> {
                destinationId = R.id.messages_nav_graph
            }
            RoomsSection.STREAMS_SECTION -> {
                destinationId = R.id.streams_nav_graph
            }
            RoomsSection.CLASS_INFO_SECTION -> {
                destinationId = R.id.class_info_nav_graph
            }
            RoomsSection.CLASSWORK_SECTION -> {
                destinationId = R.id.classwork_list_nav_graph
            }
            RoomsSection.DOCUMENTS_SECTION -> {
                destinationId = R.id.documents_nav_graph
                // Documents also selects the class documents in the view model before the
                // navigation happens.
                mainViewModel.selectClassDocuments()
            }
            RoomsSection.BEHAVIOR_SECTION -> {
                destinationId = R.id.behavior_nav_graph
            }
            else -> Toast.makeText(
                this,
                String.format(
                    getString(R.string.section_not_supported)
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Example: while the rooms graph is set, if login_nav_graph is not found in it, the media
        // graph is set first and navigation then happens within it.
        navController.graph.takeIf { navGraph -> navGraph.findNode(destinationId) == null }
            ?.let {
                navController.setGraph(R.navigation.media_navigation_graph)
            }
        navigateToDestination(destinationId)
    }

    /**
     * Maps a media section type to a destination. Unsupported types show a snackbar and fall back
     * to home, and popTopFragment at the end hides any menu stacked over the new screen.
     */
    fun openSection(section: SectionType) {
        var destinationId = R.id.homeFragment
        when (section) {
            SectionType.HOME -> {
                destinationId = R.id.homeFragment
            }
            SectionType.COMBINED_FEED -> {
                destinationId = R.id.combinedFeedFragment
            }
            SectionType.PAGES -> {
                destinationId = R.id.pages_nav_graph
            }
            SectionType.FORMS -> {
                destinationId = R.id.forms_nav_graph
            }
            SectionType.FORMS_V2 -> {
                // This is an action id rather than a destination id; navigate accepts either.
                destinationId = R.id.action_global_forms_v2_nav_graph
            }
            SectionType.NEWS -> {
                destinationId = R.id.news_nav_graph
            }
            SectionType.EVENTS -> {
                destinationId = R.id.events_nav_graph
            }
            SectionType.DOCUMENTS -> {
                destinationId = R.id.documents_nav_graph
            }
            SectionType.ATHLETICS -> {
                destinationId = R.id.athletics_nav_graph
            }
            SectionType.NOTIFICATIONS -> {
                destinationId = R.id.notifications_nav_graph
            }
            SectionType.LIVE_FEED -> {
                destinationId = R.id.liveFeedFragment
            }
            SectionType.STAFF -> {
                destinationId = R.id.staff_nav_graph
            }
            SectionType.DINING -> {
                destinationId = R.id.dining_nav_graph
            }
            else -> {
                binding.root.showSnackbar(
                    getString(
                        R.string.section_not_supported
                    ), true
                )
                destinationId = R.id.homeFragment
            }
        }
        navController.graph.takeIf { navGraph -> navGraph.findNode(destinationId) == null }?.let {
            navController.setGraph(R.navigation.media_navigation_graph)
        }
        // A section whose screen the graph lacks is not supported either (forms v2 opens through
        // the graph's global action).
        if (navController.graph.findNode(destinationId) == null && navController.graph.getAction(destinationId) == null) {
            binding.root.showSnackbar(getString(R.string.section_not_supported), true)
            destinationId = R.id.homeFragment
        }
        navigateToDestination(destinationId)
        popTopFragment()
    }

    /**
     * Cases are checked in order and the first match wins. In the third case && binds tighter than
     * ||, so it reads as (login without media) or (streams without media).
     */
    override fun onBackPressed() {
        val navHost = supportFragmentManager.findFragmentById(R.id.main_nav_host)
        val lastNavigationFragment = navHost?.childFragmentManager?.fragments?.lastOrNull()
        when {
            navController.currentDestination?.id == R.id.termsOfUseFragment -> {
                // On the terms of use screen, back does not leave; instead it records an Error
                // state with data true and code -1.
                mainViewModel.termsOfUse.acceptanceState.value =
                    Resource.Error(data = true, code = -1)
            }
            navController.currentDestination?.id == R.id.loginFragment &&
                    mainViewModel.isMediaAvailable.value.orFalse() -> {
                super.onBackPressed()
            }
            navController.currentDestination?.id == R.id.loginFragment &&
                    !mainViewModel.isMediaAvailable.value.orFalse() ||
                    navController.currentDestination?.id == R.id.streams_fragment &&
                    !mainViewModel.isMediaAvailable.value.orFalse() -> {
                // When no menu was stacked, the activity finishes.
                if (!popTopFragment()) {
                    this.finish()
                }
            }
            // popTopFragment runs inside the condition, so a stacked menu is hidden and the back
            // press ends there. A BackNavigationAware fragment that refuses blocks back as well.
            !popTopFragment() && (lastNavigationFragment !is BackNavigationAware
                    || lastNavigationFragment.allowBackNavigation()) -> {
                // On a root destination other than the start ones, go back to the start section
                if (navController.previousBackStackEntry == null
                    && navController.currentDestination?.id != R.id.homeFragment
                    && navController.currentDestination?.id != R.id.combinedFeedFragment
                    && navController.currentDestination?.id != R.id.streams_fragment
                ) {
                    // Picks HOME when the hub item has it, else COMBINED_FEED, else the first
                    // section. Each first() throws when nothing matches, so the sections list must
                    // not be empty.
                    mainViewModel.classLibrary.let { classLibrary ->
                        val selectedHubItem = classLibrary.selectedHubItem
                        if (selectedHubItem.value.hasHomeSection) {
                            val item =
                                selectedHubItem.value.sections.first { it.type == SectionType.HOME }
                            classLibrary
                                .selectSection(
                                    item.id
                                )
                        } else {
                            val item =
                                selectedHubItem
                                    .value
                                    .sections
                                    .find { it.type == SectionType.COMBINED_FEED }
                                    ?: (selectedHubItem
                                        .value
                                        .sections.first())
                            classLibrary
                                .selectSection(
                                    item.id
                                )
                        }
                    }
                    // Returning skips super, so selecting the start section replaces leaving the
                    // screen.
                    return
                }
                super.onBackPressed()
            }
        }
    }

    /**
     * Badge subscriptions are cleared before the base class destroys the activity.
     */
    override fun onDestroy() {
        badgesNotifier.subscriptions.clear()
        super.onDestroy()
    }

    override fun onResume() {
        // When online and rooms are enabled but not logged in, rooms login is required. Otherwise,
        // unless the login graph is set, a refresh runs; at most one action is dispatched per
        // resume.
        when {
            mainViewModel.isConnectedToInternet.value.orFalse() && mainViewModel.isRoomsEnabled.value
                    && !mainViewModel.roomsLoginState.value?.data.orFalse() ->
                mainViewModel.dispatch(MainActivityViewModel.ResumeAction.RequireRoomsLogin)
            navController.graph.id != R.navigation.login_nav_graph ->
                mainViewModel.dispatch(MainActivityViewModel.ResumeAction.Refresh)
        }
        super.onResume()
    }

    companion object {
        /**
         * Used as the default notifications section id and as the bound a class id must exceed.
         */
        const val zero = 0
    }
}
