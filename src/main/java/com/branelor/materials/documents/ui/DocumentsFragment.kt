/*
 * Shows a folder's documents in a list with breadcrumbs, search, swipe refresh and per-document
 * menus, and turns view-state events from DocumentsListViewModel into snackbars or an error text.
 * onFragmentCreated builds the adapter and menu handler, onBindingReady wires the adapter,
 * refresh, back handling and breadcrumb clicks, and initViews sets titles, starts the observers
 * and sets up debounced search. The click lambda stores the chosen document in selectedDocument,
 * which handleViewState reads to name the item in delete messages. A download registers a receiver
 * on the download manager, and onStop unregisters and clears it.
 */
package com.branelor.materials.documents.ui

import mappers.DirectoryMapper
import actions.DocumentClickAction
import actions.DocumentMenuAction
import adapters.DocumentsAdapter
import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.breadcrumb.BreadCrumb
import app.coreui.toggleBottomMenu
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.ViewState
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.models.DocumentOptions
import common.EventObserver
import coreui.DebouncingQueryTextListener
import app.coreui.SharedMenuViewModel
import databinding.DocumentsFragmentBinding
import dispatch.DispatchObserver
import app.documents.DocumentMenuClickListener
import app.documents.DocumentsListViewModel
import app.documents.DocumentsRefreshListener
import documents.OpenDocument
import documents.SearchExpandListener
import app.documents.SearchQueryListener
import documents.ShowDocumentDetails
import documents.DownloadFinishedCallback
import documents.SubmitLinksCallback
import app.utils.ContextUtils.showSnackbar
import files.DocumentType
import files.DownloadFileManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.chat2.ViewClickListener
import menu.ActionExpandListenerAdapter
import app.submitassignment.LiveDataObserver
import timber.log.Timber

class DocumentsFragment :
    BaseFragmentVM<DocumentsFragmentBinding>(){

    override lateinit var viewModel: DocumentsListViewModel
    /**
     * These lateinit fields are read without checks by the callbacks below, so they must be
     * assigned before the fragment's views are set up.
     */
    lateinit var sharedMenuViewModel: SharedMenuViewModel
    lateinit var mapper: DirectoryMapper
    lateinit var downloadFileManager: DownloadFileManager
    private lateinit var adapter: DocumentsAdapter
    private lateinit var searchView: SearchView
    private lateinit var searchItem: MenuItem
    /**
     * Set only by documentClickListener, so delete success or error messages rely on a document
     * having been clicked first.
     */
    private lateinit var selectedDocument: DocumentOptions

    private var folderId: Long = 0L

    /**
     * The same lambda is handed to the bottom sheet dialog, so every option chosen there arrives
     * here; it records the document before branching so later view states can refer to it.
     */
    val documentClickListener: (DocumentClickAction) -> Unit =
        { action ->
            selectedDocument = action.options
            when (action) {
                is DocumentClickAction.ViewDetails -> {
                    viewModel.navigate(
                        ShowDocumentDetails(action.options.id.toString())
                    )
                }
                is DocumentClickAction.Download -> {
                    // The completion callback is registered before the download starts, and the
                    // receiver it leaves on the manager is removed in onStop.
                    downloadFileManager.register(requireContext(), DownloadFinishedCallback(this))
                    downloadFileManager.download(requireContext(), selectedDocument.name.orEmpty(), selectedDocument.url)
                    lifecycleScope.launch { SubmitLinksCallback(this@DocumentsFragment) }
                }
                is DocumentClickAction.DocumentSelected -> {
                    viewModel.navigate(
                        OpenDocument(selectedDocument)
                    )
                }
            }
        }

    /**
     * The receiver is nulled after unregistering so a later onStop does not unregister it twice,
     * which Android rejects with an exception.
     */
    override fun onStop() {
        super.onStop()
        val activity = requireActivity()
        downloadFileManager.receiver?.let { activity.unregisterReceiver(it) }
        downloadFileManager.receiver = null
    }

    override fun getLayoutResId(): Int = R.layout.documents_fragment

    override fun onFragmentCreated() {
        // The guard keeps one adapter per fragment instance, so recreating the view reuses the
        // existing adapter and its handler.
        if (!::adapter.isInitialized) {
            val documentMenuHandler: (DocumentMenuAction) -> Unit =
                { menuAction ->
                    val options = mapper.map(menuAction.document)
                    when (menuAction) {
                        is DocumentMenuAction.ShowMenu -> {
                            // False when the directory, its data or its name is null, or when the
                            // name is empty.
                            val hasTitle = viewModel.directory.value?.data?.name?.isNotEmpty() ?: false
                            val isLink = options.isLink()
                            DocumentsBottomSheetDialog().apply {
                                documentOptions = options
                                documentClickListener = this@DocumentsFragment.documentClickListener
                                this.hasTitle = hasTitle
                                this.isLink = isLink
                            }.show(
                                childFragmentManager,
                                DocumentsBottomSheetDialog::class.simpleName
                            )
                        }
                        is DocumentMenuAction.Open -> {
                            // Open skips the bottom sheet and navigates straight to the mapped
                            // document.
                            viewModel.navigate(
                                OpenDocument(options)
                            )
                        }
                    }
                }
            adapter =
                DocumentsAdapter(viewModel, documentMenuHandler)
        }
    }

    override fun initViews() {
        binding.toolbar.menu.findItem(R.id.menu_view_details)
            .setOnMenuItemClickListener(DocumentMenuClickListener(this))

        // Zero means no folder was requested, so the view model keeps whatever directory it
        // already has.
        if (folderId != 0L) {
            lifecycleScope.launch {
                viewModel.setRequestedDirectoryId(folderId)
            }
        }

        // With the bottom menu visible the title is blank and the subtitle is the directory name,
        // which then requires directory and its data to be non-null; otherwise the class and
        // organization names are used, falling back to empty strings.
        val isBottomNavActive = sharedMenuViewModel.bottomMenuVisible.value ?: false
        viewModel.title.value = if (isBottomNavActive) "" else viewModel.classIdLiveData.value?.name ?: ""
        viewModel.subTitle.value = if (isBottomNavActive) viewModel.directory.value!!.data!!.name else viewModel.organizationLiveData.value?.name ?: ""

        viewModel.loading.asLiveData().observe(viewLifecycleOwner, LiveDataObserver(6, this))

        lifecycleScope.launch {
            // collectLatest drops an unfinished handler when a new list arrives; here each
            // emission is only logged.
            viewModel.folderList
                .collectLatest { id ->
                    Timber.tag("BREADCRUMB").d(id.toString())
                }
        }

        viewModel.distinctRequestedDirectoryId.observe(
            viewLifecycleOwner,
            DispatchObserver(9, this)
        )

        // launchWhenStarted suspends collection while the view is below STARTED, so the breadcrumb
        // view is only touched when visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.breadcrumbs.collect { folders ->
                val breadCrumbs: MutableList<BreadCrumb> = mutableListOf()
                // Each folder becomes a crumb whose tag is its folderId, e.g. folders Root (1) and
                // Reports (7) give crumbs "Root"/1 and "Reports"/7; a null name shows as an empty
                // crumb.
                folders.forEach { folder ->
                    val breadCrumb = BreadCrumb(
                        folder.folderName.orEmpty(),
                        folder.folderId
                    )
                    breadCrumbs.add(breadCrumb)
                }
                binding.breadCrumbView.setBreadCrumbList(breadCrumbs)
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner, EventObserver { viewState -> handleViewState(viewState) })

        searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        // The cast throws if the search menu item's action view is not a SearchView.
        searchView = searchItem.actionView as SearchView
        searchView.setSearchableInfo(
            (requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager).getSearchableInfo(
                requireActivity().componentName
            )
        )
        val queryListener = SearchQueryListener(this)
        val scope = lifecycle.coroutineScope
        // Holds the pending debounced search job
        val searchJob = Ref.ObjectRef<Job?>()
        // The listener gets the Ref and the lifecycle scope, so its pending job lives outside any
        // single callback and is cancelled when the fragment's lifecycle ends.
        searchView.setOnQueryTextListener(DebouncingQueryTextListener(searchJob, scope, queryListener))
        searchItem.setOnActionExpandListener(ActionExpandListenerAdapter(SearchExpandListener(this)))
    }

    /**
     * Four cases: an error while not refreshing shows a snackbar, an error during refresh fills
     * errorText, a finished non-error state shows a plain snackbar, and loading shows nothing.
     * Errors pass true as the third snackbar argument, successes do not.
     */
    private fun handleViewState(viewState: ViewState) {
        Timber.d("Current state: $viewState")

        if (viewState.isError && !viewModel.isRefreshing.value) {
            if (viewState.label == R.string.error_delete_document) {
                // The mime type decides whether the message names a folder or a file, and the
                // label plus the document name fill the format arguments.
                val folderType = if (DocumentType.FOLDER.matches(selectedDocument.mimeType)) R.string.document_folder else R.string.document_file
                val itemTypeLabel = getString(folderType)
                Timber.d("Current $itemTypeLabel = :$selectedDocument")
                showSnackbar(
                    binding.toolbar,
                    resources.getString(
                        R.string.error_delete_document,
                        itemTypeLabel,
                        selectedDocument.name
                    ), true
                )
            } else {
                showSnackbar(binding.root, viewState.label, true)
            }
        } else if (viewState.isError && viewModel.isRefreshing.value) {
            binding.errorText.text = requireContext().getString(viewState.label)
        } else if (!viewState.isLoading && viewState.label != R.string.loading_progress) {
            if (viewState.label == R.string.successful_delete_document) {
                val folderType = if (DocumentType.FOLDER.matches(selectedDocument.mimeType)) R.string.document_folder else R.string.document_file
                val itemTypeLabel = getString(folderType)
                Timber.d("Current $itemTypeLabel = :$selectedDocument")
                showSnackbar(
                    binding.toolbar,
                    resources.getString(
                        R.string.successful_delete_document,
                        itemTypeLabel,
                        selectedDocument.name
                    )
                )
            } else {
                showSnackbar(binding.root, viewState.label)
            }
        }

        // The bottom menu is shown when loading ends and hidden while loading, but only once
        // breadcrumbs exist.
        if (!viewModel.breadcrumbs.value.isNullOrEmpty()) {
            toggleBottomMenu(sharedMenuViewModel, !viewState.isLoading)
        }
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.swipeRefresh.setOnRefreshListener(DocumentsRefreshListener(this, binding.swipeRefresh))
        // Only assigns when the list does not already hold a DocumentsAdapter; adapter must have
        // been built in onFragmentCreated by then.
        if (binding.recyclerView.adapter !is DocumentsAdapter) {
            binding.recyclerView.adapter = adapter
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not stacked on each recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The isInitialized checks cover a back press before initViews has set the
                    // search fields; an expanded search is collapsed and the same press still
                    // navigates back.
                    if (::searchView.isInitialized && ::searchItem.isInitialized && searchItem.isActionViewExpanded) {
                        searchItem.collapseActionView()
                    }
                    viewModel.navigateBack()
                }
            })
        binding.addButton.setOnClickListener(ViewClickListener(6, this))

        binding.breadCrumbView.onBreadCrumbClickListener = object : BreadCrumbView.OnBreadCrumbClickListener {
            override fun onBreadCrumbClick(crumb: BreadCrumb) {
                // Crumbs are matched to folders through the tag set from folderId; a crumb whose
                // folder is no longer in the list is ignored.
                val folder = viewModel.breadcrumbs.value.find { it.folderId == crumb.tag }
                if (folder != null) {
                    viewModel.navigateToFolder(folder)
                }
            }
        }
    }
}
