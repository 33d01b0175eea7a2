package com.branelor.app.submit_assignment

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dispatch.SharedScreenObserver
import androidx.navigation.fragment.navArgs
import app.submitassignment.AddLinkLambda
import app.submitassignment.AttachmentListAdapter
import app.submitassignment.LiveDataObserver2
import app.submitassignment.ScreenObserver
import app.submitassignment.SubmitAssignmentCloseAction
import app.submitassignment.SubmitAssignmentFragmentArgs
import app.submitassignment.SubmitAssignmentViewModel
import app.submitassignment.ViewClickListener
import binding.AbstractFormBinding
import app.ui.live.ObserverDispatcher
import app.ui.observers.UiEventObserver
import app.utils.ContextUtils
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import app.providers.bindings.AttachmentUrlItem

/**
 * The submission of an assignment: its comment and attachments (links added through the insert
 * link sheet, each deletable), turned in with the button whose label follows SubmitStatus. Closing
 * asks first when the comment or attachments changed.
 */
class SubmitAssignmentFragment : BaseFragmentVM<SubmitAssignmentFragment.Binding>() {

    private val args: SubmitAssignmentFragmentArgs by navArgs()

    override val viewModel: SubmitAssignmentViewModel by viewModels { viewModelFactory }

    internal lateinit var adapter: AttachmentListAdapter

    override fun getLayoutResId(): Int = R.layout.submit_assignment_fragment

    override fun onBindingReady() {
        viewModel.loadAssignment(args.assignmentId)
    }

    override fun initViews() {
        viewModel.title.observe(viewLifecycleOwner) { binding.title.text = it }
        binding.comment.doAfterTextChanged { viewModel.commentTextMutable.value = it?.toString() }

        adapter = AttachmentListAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        viewModel.attachments.observe(viewLifecycleOwner, ObserverDispatcher(3, this))
        // A tapped attachment opens in the attachment viewer.
        viewModel.selectedAttachmentPosition.observe(viewLifecycleOwner, app.submitassignment.LiveDataObserver(0, this))

        viewModel.submitStatus.observe(viewLifecycleOwner, LiveDataObserver2(0, this))
        viewModel.errorCode.observe(viewLifecycleOwner, SharedScreenObserver(6, this))
        // A failed turn-in shows the error banner and gives the footer back (ScreenObserver(0)).
        viewModel.submitted.observe(viewLifecycleOwner, ScreenObserver(this, 0))
        // The keyboard goes down as the submission is sent and answered (UiEventObserver(4)).
        viewModel.isSendingMessage.observe(viewLifecycleOwner, UiEventObserver(4, this))
        binding.submitButton.setOnClickListener(ViewClickListener(0, this))
        // Files, photos and links are added through the attachments sheet.
        binding.root.findViewById<View>(R.id.add_files_button).setOnClickListener(app.submitassignment.ClickHandler(0, this))
        binding.addLinkButton.setOnClickListener {
            val dialog = InsertLinkBottomSheetDialog()
            dialog.onLinkInserted = { AddLinkLambda(this).invoke(AttachmentUrlItem(it)) }
            dialog.show(parentFragmentManager, InsertLinkBottomSheetDialog::class.java.simpleName)
        }

        lifecycleScope.launchWhenStarted {
            viewModel.eventsFlow.collect {
                if (it is SubmitAssignmentViewModel.SubmitEvent.Succeeded) {
                    ContextUtils.showSnackbar(binding.root, R.string.submit_assignment_success, false)
                }
            }
        }

        // Closing (the footer's secondary button or Back) asks first when something changed.
        binding.layoutSubmitFooter.layoutActions.secondaryButton.setOnClickListener { viewModel.updateHasChanges() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.updateHasChanges()
            }
        })
        viewModel.hasChanges.observe(viewLifecycleOwner) { hasChanges ->
            if (hasChanges) {
                ContextUtils.showConfirmDialog(requireContext(), R.string.create_exit_title, R.string.create_exit_message, SubmitAssignmentCloseAction(this))
            } else {
                SubmitAssignmentCloseAction(this).invoke()
            }
        }
    }

    fun onSubmitClicked() {
        submitAssignment()
    }

    /** Turns the submission in; the footer stays disabled until the answer comes (a failure gives it back). */
    fun submitAssignment() {
        binding.layoutSubmitFooter.layoutActions.primaryButton.isEnabled = false
        binding.layoutSubmitFooter.layoutActions.secondaryButton.isEnabled = false
        viewModel.submitAssignment()
    }

    /**
     * Binding of submit_assignment_fragment, an AbstractFormBinding: its first button turns in, the
     * second closes and the third adds a link. The names the screen and its observers read stand
     * beside the form's.
     */
    class Binding(root: View) : AbstractFormBinding(
        null, root,
        root.findViewById(R.id.submit_assignment_attachments),
        root.findViewById(R.id.primary_button),
        root.findViewById(R.id.secondary_button),
        root.findViewById(R.id.add_link_button),
        root.findViewById(R.id.submit_status_chip),
        root.findViewById(R.id.submit_comment),
        root.findViewById(R.id.submit_have_question_view),
        root.findViewById(R.id.submit_first_icon),
        root.findViewById(R.id.submit_second_icon),
        root.findViewById(R.id.submit_progress),
        root.findViewById(R.id.submit_attachments),
        root.findViewById(R.id.submit_toolbar),
        root.findViewById(R.id.submit_title),
        root.findViewById(R.id.submit_subtitle),
        root.findViewById(R.id.submit_description),
        root.findViewById(R.id.submit_date),
        root.findViewById(R.id.submit_status)
    ) {
        val title: TextView get() = titleView
        val comment: EditText get() = commentInput
        val addLinkButton: Button get() = thirdButton
        val layoutSubmitFooter = Footer(Actions(firstButton, secondButton))
        val submitButton: Button get() = firstButton

        init {
            setRootTag(root)
        }

        override fun setViewModel(viewModel: SubmitAssignmentViewModel?) {
            this.viewModel = viewModel
        }

        override fun executeBindings() {}

        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

        override fun setVariable(variableId: Int, value: Any?): Boolean = false

        override fun hasPendingBindings(): Boolean = false

        override fun invalidateAll() {}
    }

    class Footer(val layoutActions: Actions)

    class Actions(val primaryButton: Button, val secondaryButton: Button)
}
