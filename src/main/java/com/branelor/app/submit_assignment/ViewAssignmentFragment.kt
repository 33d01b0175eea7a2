/*
 * Shows one assignment, chosen by the id in the navigation arguments, and connects its screen to a
 * SubmitAssignmentViewModel. onBindingReady asks the view model to load the assignment and
 * attaches it to the data binding. initViews wires clicks to view model calls and registers
 * observers on the view model's LiveData against the view lifecycle. Two coroutines collect flows:
 * one turns submit and message events into snackbars or navigation, the other hands each sent
 * message id to a WorkManager job and watches that job's progress.
 */
package com.branelor.app.submit_assignment

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dispatch.SharedScreenObserver
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.dispatch.ObserverDispatch
import app.main.activity.ClickListener
import app.schools.menu.ClickHandler
import app.schools.menu.FragmentObserver
import app.submitassignment.AttachmentListAdapter
import app.submitassignment.LiveDataObserver2
import app.submitassignment.SubmitAssignmentViewModel
import app.submitassignment.ScreenObserver
import app.submitassignment.SubmitDialogObserver
import app.submitassignment.ViewAssignmentFragmentArgs
import app.ui.live.ObserverDispatcher as SubmittedObserver
import app.ui.observers.AssignmentObserver
import app.ui.observers.ObserverDispatcher
import app.ui.observers.UiEventObserver
import app.utils.ContextUtils
import binding.ViewAssignmentFragmentBinding
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.HaveQuestionView
import com.branelor.georgetownsc.R

class ViewAssignmentFragment : BaseFragmentVM<ViewAssignmentFragmentBinding>() {

    override fun getLayoutResId(): Int = R.layout.view_assignment_fragment

    /**
     * Read lazily from the fragment's arguments through navArgs, which throws if the fragment was
     * opened without arguments; assignmentId is its only use here.
     */
    internal val args: ViewAssignmentFragmentArgs by navArgs()

    /**
     * Scoped to this fragment and built by the base class's viewModelFactory, so it survives
     * configuration changes but not the fragment itself.
     */
    override val viewModel: SubmitAssignmentViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in initViews, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: AttachmentListAdapter

    /**
     * Lazy so requireContext() runs only on first use, inside the message-id collector while the
     * fragment is attached.
     */
    private val workManager by lazy { WorkManager.getInstance(requireContext()) }

    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_view_assignment_fragment))
        binding.actionButton.setOnClickListener(ClickHandler(this, 2));

        // The submission's status opens its history (SubmissionHistoryAction carries the submission's id).
        binding.root.findViewById<android.view.View>(R.id.assignment_status).setOnClickListener {
            // The click does nothing while no assignment has been loaded yet (value is null).
            viewModel.assignment.value?.let { viewModel.submitSubmission(it.userSubmission) }
        }

        binding.attachmentsList.setOnClickListener(ClickListener(2, this));

        viewModel.hasChanges.observe(viewLifecycleOwner, ObserverDispatch(3, this));

        viewModel.assignment.observe(viewLifecycleOwner, AssignmentObserver(4, this))

        binding.haveQuestionView.setOnSendMessageClickListener(object : HaveQuestionView.OnSendMessageClickListener {
            override fun sendMessage(questionText: String) {
                viewModel.sendMessage(questionText)
            }
        })

        viewModel.errorCode.observe(viewLifecycleOwner, ObserverDispatcher(5, this))

        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventsFlow.collect {
                when (it) {
                    is SubmitAssignmentViewModel.SubmitEvent.Succeeded -> {

                        ContextUtils.showSnackbar(binding.root, R.string.submit_assignment_success, false)
                    }
                    is SubmitAssignmentViewModel.SubmitEvent.MessageSent -> {

                        ContextUtils.showSnackbar(binding.root, R.string.message_sent, false)

                        // After a sent message the screen leaves at once, so the snackbar is the
                        // only confirmation shown here; any other event type falls through to Unit
                        // and is ignored.
                        findNavController().navigateUp()
                    }
                    else -> Unit
                }
            }
        }

        viewModel.isSendingMessage.observe(viewLifecycleOwner, SharedScreenObserver(7, this))
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver2(1, this))

        // A new adapter is built for each view, backed by the same view model, and set before the
        // attachments observer is registered.
        adapter = AttachmentListAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        viewModel.attachments.observe(viewLifecycleOwner, UiEventObserver(5, this))

        // Each emitted message id is handed to a background worker whose progress is observed here
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sentMessageIds.collect {
                // Each emitted id gets its own one-time request; the worker receives the id under
                // the key "message_id".
                val workRequest = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(workDataOf("message_id" to it))
                    .build()

                workManager.enqueue(workRequest)

                // The LiveData is tied to the view lifecycle, so observation stops with the view
                // while the enqueued work itself stays with WorkManager.
                workManager.getWorkInfoByIdLiveData(workRequest.id).observe(viewLifecycleOwner, ScreenObserver(this@ViewAssignmentFragment, 1))
            }
        }

        viewModel.submitted.observe(viewLifecycleOwner, SubmittedObserver(4, this))
        viewModel.selectedIndex.observe(viewLifecycleOwner, FragmentObserver(3, this))

        viewModel.isSubmitDialogVisible.observe(viewLifecycleOwner, SubmitDialogObserver(1, this))

        // Registered against the view's lifecycle, this enabled callback consumes every back
        // press while the fragment is started, so the default back action does not run here; the
        // press only calls updateHasChanges().
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.updateHasChanges()
            }
        })

    }


    override fun onBindingReady() {
        // Loading starts from the navigation argument; setting lifecycleOwner lets binding
        // expressions that read LiveData refresh as values change.
        viewModel.loadAssignment(args.assignmentId)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
    }

    /**
     * Clears the expandable attachment list and returns the action button to its reset state.
     */
    fun resetAttachmentList() {
        ExpandableAttachmentList.clear(binding.attachmentsList)
        binding.actionButton.reset()
    }
}
