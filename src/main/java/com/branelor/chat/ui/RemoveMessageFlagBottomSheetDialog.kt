/*
 * Bottom sheet for removing a flag from a message. It opens fully expanded. The back key and the
 * done button navigate up, and a tap outside cancels it. The remove button is handled by a
 * DialogClickListener, and the sheet dismisses itself once the view model's attachmentEvent
 * reports Success.
 */
package com.branelor.chat.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import app.chat2.MessagesThreadViewModel
import app.providers.bindings.DialogClickListener
import com.branelor.core_ui.BaseBottomSheetDialogVM
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.RemoveMessageFlagBottomSheetDialogBinding

class RemoveMessageFlagBottomSheetDialog : BaseBottomSheetDialogVM<RemoveMessageFlagBottomSheetDialogBinding>() {

    private lateinit var binding: RemoveMessageFlagBottomSheetDialogBinding
    var messageId: String? = null
    /**
     * Nothing in this class assigns it, so it must be set before onViewCreated runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MessagesThreadViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RemoveMessageFlagBottomSheetDialogBinding.inflate(
            layoutInflater, container, false
        ).let {
            binding = it
            binding.root
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener(DialogInterface.OnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The !! throws if the dialog has no design_bottom_sheet view.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout?>(
                com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Expanding on show makes the sheet open at full height instead of its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        })

        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Both the key's down and its up come here: only the up navigates.
                if (event.action == KeyEvent.ACTION_UP)
                    findNavController().navigateUp()
                // Returning true consumes the back key, so the dialog's default cancel on back
                // never runs.
                true
            } else {
                // Every other key goes on to the dialog's normal handling.
                false
            }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(true)

        binding.doneButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.removeFlagButton.setOnClickListener(DialogClickListener(3, this))

        viewModel.attachmentEvent.observe(viewLifecycleOwner) { status ->
            when (status) {
                // Only Success closes the sheet; any other status leaves it open.
                MessagesThreadViewModel.SendStatus.Success -> dismiss()
                else -> Unit
            }
        }
    }
}
