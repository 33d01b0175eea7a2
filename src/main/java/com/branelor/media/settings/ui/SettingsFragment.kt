/*
 * Shows the settings screen bound to SettingsViewModel. initViews ties each LiveData to a full
 * rebind of the layout and sends card clicks either to view-model calls or to dispatcher objects.
 * View-model actions come back through the events LiveData, and onSettingsEvent turns them into
 * pickers or navigation. The push-groups card checks pushPermission first. With it,
 * openPushGroupsDialog shows a multi-select sheet, and each change is saved through saveSelections
 * in the view's coroutine scope. Both activity-result launchers are registered as fields because
 * the Activity Result API requires registration before the fragment is started.
 */
package com.branelor.media.settings.ui

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.observers.ResultHandler
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.coreui.NavigationViewModel as BaseViewModel
import kotlinx.coroutines.launch
import permissions.PermissionsManager
import app.providers.bindings.ActionClickListener
import app.submitassignment.ClickHandler
import app.submitassignment.ScreenObserver
import app.submitassignment.ViewClickListener
import app.settingsui.SettingsViewModel
import com.branelor.selectionbottomdialog.UnitNoOpSupplier
import app.ui.settings.SettingsBindingBase as SettingsFragmentBinding
import app.dispatch.ObserverDispatch
import app.submitassignment.LiveDataObserver
import app.dispatch.FragmentClickDispatcher
import app.dispatch.ViewClickDispatcher

class SettingsFragment : BaseFragmentVM<SettingsFragmentBinding>() {

    companion object {
        const val INITIAL_CODE = 0
    }

    lateinit var permissionsManager: PermissionsManager

    /**
     * This must be assigned before onBindingReady runs, which reads it; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var versionName: String

    override val viewModel: SettingsViewModel by viewModels { viewModelFactory }
    val settingsViewModel: SettingsViewModel get() = viewModel

    /**
     * When the launched activity returns, the permission is read again so that pushPermission, and
     * the views that observe it, reflect the current state.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.refreshPushPermission()
        }
    // A grant shows the groups' count and opens them (ResultHandler's settings kind).
    @Suppress("UNCHECKED_CAST")
    private val fragmentResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultHandler(2, this) as ActivityResultCallback<Boolean>)

    override fun getLayoutResId(): Int {
        return R.layout.settings_fragment
    }

    override fun initViews() {
        binding.setViewModel(viewModel)

        // Each of these observers calls invalidateAll, so any change in this state re-evaluates
        // every binding expression in the layout.
        viewModel.settingsState.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }

        binding.toolbar.setNavigationOnClickListener(ClickHandler(7, this))
        viewModel.pushGroupsResource.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }
        viewModel.pushPermission.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }
        viewModel.selectedOrganization.observe(viewLifecycleOwner, ScreenObserver(this, 9))
        binding.actionButton.setOnClickListener {
            viewModel.onActionButtonClicked()
        }
        // The empty observer keeps pushGroups active for the view's lifetime, because
        // openPushGroupsDialog reads its value directly and never observes it.
        viewModel.pushGroups.observe(viewLifecycleOwner) { }
        viewModel.selectedPushGroups.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }
        // The groups' count (LiveDataObserver's settings kind).
        viewModel.selectedPushGroups.observe(viewLifecycleOwner, LiveDataObserver(10, this))
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }
        // The rows locked while loading and the first visit's instructions (ObserverDispatch's settings kind).
        viewModel.loading.observe(viewLifecycleOwner, ObserverDispatch(12, this))
        // Both launchers are passed, and PermissionsManager decides which one to start; their
        // callbacks either open the groups or refresh the permission state.
        binding.cardFirst.setOnClickListener {
            // Without the push permission it is asked for first; granting it opens the groups.
            if (viewModel.pushPermission.value == true) openPushGroupsDialog()
            else permissionsManager.requestNotifications(this, fragmentResultLauncher, requestPermissionLauncher)
        }
        // The default language's sheet (ViewClickListener's settings kind).
        binding.cardSecond.setOnClickListener(ViewClickListener(3, this))
        binding.cardFourth.setOnClickListener {
            viewModel.onCardFourthClicked()
        }
        binding.cardThird.setOnClickListener {
            viewModel.onCardThirdClicked()
        }
        binding.termsOfUseCard.setOnClickListener(ActionClickListener(7, this))
        binding.privacyPolicyContainer.setOnClickListener {
            viewModel.onPrivacyPolicyClicked()
        }
        // The rooms log out (chat2/ViewClickListener's logout kind).
        binding.logOutCard.setOnClickListener(app.chat2.ViewClickListener(8, this))
        // getContentIfNotHandled returns null once the content has been taken, so an event
        // delivered again to a new observer after the view is recreated does nothing.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { onSettingsEvent(it) }
        }
    }

    /** The cards' and links' events: the pickers and the legal pages. */
    private fun onSettingsEvent(event: SettingsViewModel.SettingsEvent) {
        when (event) {
            // If no organization is selected, -1L is passed as the selected id; the choice is
            // handed to selectSchool.
            SettingsViewModel.SettingsEvent.SCHOOL -> SelectionBottomSheetDialog.showSingleSelection(
                parentFragmentManager,
                getString(R.string.default_school),
                viewModel.organizations.toTypedArray(),
                viewModel.selectedOrganization.value?.entityId ?: -1L,
                { viewModel.selectSchool(it) },
                UnitNoOpSupplier()
            )
            // The organisations selector (ViewClickDispatcher's settings kind).
            SettingsViewModel.SettingsEvent.MY_SCHOOLS -> ViewClickDispatcher(this, 4).onClick(binding.cardFourth)
            // The privacy page (FragmentClickDispatcher's settings kind).
            SettingsViewModel.SettingsEvent.PRIVACY_POLICY -> FragmentClickDispatcher(6, this).onClick(binding.privacyPolicyContainer)
        }
    }

    /**
     * Sets the view model and the version name on the binding; versionName must already be
     * assigned.
     */
    override fun onBindingReady() {
        with(binding) {
            setViewModel(this@SettingsFragment.viewModel)
            setVersionName(this@SettingsFragment.versionName)
        }
    }

    /**
     * Exposes the same view model under its NavigationViewModel type.
     */
    fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * A null pushGroups or selectedPushGroups value becomes an empty array, so the sheet still
     * opens, just without items or preselection.
     */
    fun openPushGroupsDialog() {
        SelectionBottomSheetDialog.showMultiSelection(
            fragmentManager = parentFragmentManager,
            title = resources.getString(R.string.settings_push_notifications),
            items = viewModel.pushGroups.value?.toTypedArray() ?: emptyArray(),
            selectedItems = viewModel.selectedPushGroups.value?.toTypedArray() ?: emptyArray(),
            isSavingActive = true
        ).apply {
            // Each change launches saveSelections in the view's lifecycleScope, so a save still
            // running when the view is destroyed is cancelled; the sheet is passed in so the save
            // can dismiss it or restore its accept button.
            onSelectionChanged = { old, new ->
                this@SettingsFragment.viewLifecycleOwner.lifecycleScope.launch {
                    saveSelections(
                        this@SettingsFragment,
                        old,
                        new,
                        this@apply
                    )
                }
            }
        }
    }

}
