/*
 * Frameless, non-cancelable dialog showing an optional title, an HTML message and configurable
 * buttons. The companion show() builds an instance, sets its callbacks and texts as plain
 * properties, and adds it under a fixed tag unless an added fragment already has that tag.
 * onCreateView reads those properties, so they must be set before the dialog is shown. A null
 * title, a null message and null button resources each blank or hide their view.
 */
package com.branelor.core_ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.chat2.ViewClickListener
import app.databinding.InstructionsDialogBinding
import app.submitassignment.DispatchingClickListener
import app.utils.BooleanUtils
import com.branelor.georgetownsc.R

class InstructionDialog : DialogFragment() {

    companion object Launcher {

        fun show(
            manager: FragmentManager,
            title: String,
            message: String,
            onCancelPressed: () -> Unit
        ) {

            // Inside the companion, this is the companion object, so the tag is "Launcher" for
            // every call. A null lookup result also counts as "show" through orTrue.
            val tag = this::class.java.simpleName

            // Shows the dialog unless a fragment with the same tag is already added
            if (BooleanUtils.orTrue(manager.findFragmentByTag(tag)?.let { !it.isAdded })) {

                InstructionDialog().apply {
                    // No frame, styled by DialogTheme.
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme)

                    this.onCancelPressed = onCancelPressed
                    // The launcher leaves the action callback as a no-op.
                    onActionPressed = {}

                    this.title = title
                    this.message = message

                    this.confirmButtonTextRes = R.string.got_it
                    // A null cancel resource makes onCreateView hide the cancel button, so only
                    // the confirm button remains.
                    this.cancelButtonTextRes = null

                    // The back button and outside taps do not dismiss the dialog.
                    isCancelable = false
                    show(manager, tag)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = InstructionsDialogBinding.inflate(inflater, container, false)

        binding.run {
            tvTitle.apply {
                // A null title becomes empty, which then hides the title view.
                text = title ?: ""
                visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            }

            btnConfirm.apply {
                // A null resource hides the button instead of leaving stale text.
                confirmButtonTextRes?.let {
                    setText(it)
                    visibility = View.VISIBLE
                } ?: kotlin.run {
                    visibility = View.GONE
                }

            }

            btnCancel.apply {
                cancelButtonTextRes?.let {
                    setText(it)
                    visibility = View.VISIBLE
                } ?: kotlin.run {
                    visibility = View.GONE
                }
            }

            tvMessage.apply {
                // API 24 and above use compact HTML mode; older versions use the single-argument
                // form. A null message shows empty text.
                text = message?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(
                            it,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    } else
                        Html.fromHtml(it)
                } ?: ""

                // Lets a long message scroll inside the TextView itself.
                movementMethod = ScrollingMovementMethod()
            }

            btnConfirm.setOnClickListener(DispatchingClickListener(4, this@InstructionDialog))

            btnCancel.setOnClickListener(ViewClickListener(1, this@InstructionDialog))
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog panel.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return dialog
    }

    var title: String? = null

    @StringRes
    var confirmButtonTextRes: Int? = R.string.got_it

    var message: String? = null

    var onCancelPressed: () -> Unit = {}

    var onActionPressed: () -> Unit = {}

    @StringRes
    var cancelButtonTextRes: Int? = null

    private lateinit var binding: InstructionsDialogBinding
}
