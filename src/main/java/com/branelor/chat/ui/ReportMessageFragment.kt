/*
 * Screen for reporting one message: a reason radio group and a text field fill a FlagMessageForm,
 * and the report button, toolbar and view model LiveData feed helper listener objects built around
 * this fragment. Each text change refreshes a character counter and, through one shared Timer,
 * forwards the new length to the view model 50 ms later; the Timer is cancelled in onDestroy.
 */
package com.branelor.chat.ui

import app.main.activity.ClickListener
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import app.chat3.ReportReasonType
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.chat.binding.ReportMessageBinding
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import app.coreui.NavigationViewModel
import app.schools.menu.SwitchObserver
import app.chat2.MessagesThreadViewModel
import app.chat2.ReportMessageFragmentArgs
import app.chat2.ReportMessageRadioListener
import app.chat2.ReportLengthWarningTask
import app.chat3.FlagMessageForm
import app.submitassignment.DispatchingClickListener
import app.submitassignment.FragmentObserver
import app.submitassignment.LiveDataObserver
import java.util.Timer

class ReportMessageFragment : BaseFragmentVM<ReportMessageBinding>() {

    private val navArgs by navArgs<ReportMessageFragmentArgs>()

    /**
     * Scoped to this fragment and built by the base class's viewModelFactory; the same instance is
     * also exposed as viewModel below.
     */
    val reportViewModel: MessagesThreadViewModel by viewModels { viewModelFactory }

    /**
     * Collects the report: id is set in initViews and reasonType in setReason.
     */
    val reportState = FlagMessageForm()

    // One timer thread hands the counts on, cancelled with the fragment.
    private val countTimer = Timer()

    override fun onDestroy() {
        // Cancelled before super so pending length tasks are discarded; a cancelled Timer rejects
        // any later schedule call, so setActualCharacterUsed must not run after this.
        countTimer.cancel()
        super.onDestroy()
    }

    override val viewModel: NavigationViewModel
        get() = reportViewModel

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    override fun getLayoutResId() = R.layout.fragment_report_message

    override fun initViews() {
        val textReason = getString(R.string.report_reason)
        val spannableString = SpannableString(textReason)
        // Paint the character at index 18 of the reason label red
        val color = ForegroundColorSpan(Color.RED)
        // Needs the label to be at least 19 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(color, 18, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvReportReason.text = spannableString

        binding.rgReportReason.setOnCheckedChangeListener(ReportMessageRadioListener(this))

        binding.etReport.apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        if (editable != null) {
                            val inputChars = editable.length
                            setActualCharacterUsed(inputChars)
                        }
                    }

                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        text: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                }
            )
        }

        binding.btnReport.setOnClickListener(DispatchingClickListener(3, this))

        reportViewModel.isLoadingReadOnly.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 5)
        )

        reportViewModel.sendStatusReadOnly.observe(viewLifecycleOwner, SwitchObserver(4, this))

        reportViewModel.showDialogReadOnly.observe(viewLifecycleOwner, LiveDataObserver(4, this))

        binding.toolbar.setNavigationOnClickListener(ClickListener(3, this))
        
        // Copies the navigated item's id into the form each time views are initialised.
        reportState.id = navArgs.item.id
    }

    /**
     * Besides storing the mapped reason, re-runs the counter with the current text so the view
     * model gets a fresh length after a reason change.
     */
    fun setReason(radioButtonSelected: Int) {
        val reasonType = ReportReasonType.nameOf(radioButtonSelected)
        reportState.reasonType = reasonType
        reportViewModel.showBanner.value = true

        binding.etReport.text?.let { setActualCharacterUsed(it.length) }
    }

    /**
     * For 120 typed characters, fills char_counter with 120 and the limit 5000, then queues one
     * ReportLengthWarningTask; earlier tasks are not cancelled, so rapid typing queues one per
     * change, run in order on the Timer's single background thread.
     */
    fun setActualCharacterUsed(characterUsed: Int) {
        binding.tvCharCounter.text = String.format(
            getString(R.string.char_counter),
            characterUsed,
            5000
        )

        // Hand the new length to the view model after a short delay
        countTimer.schedule(ReportLengthWarningTask(reportViewModel, characterUsed), 50L)
    }
}
