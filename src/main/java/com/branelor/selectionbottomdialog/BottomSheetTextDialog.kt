/*
 * Shows a bottom sheet with a title, a message and two buttons. Their texts are read from the
 * fragment arguments in onCreate and put on the views in onViewCreated, so the arguments must be
 * set before the fragment is created. Accept runs dismissCallback, if any, and then dismisses the
 * sheet; cancel only dismisses it.
 */
package com.branelor.selectionbottomdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.branelor.georgetownsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetTextDialog : BottomSheetDialogFragment() {

    companion object {
        private const val DEFAULT_INT = 0
    }

    private lateinit var titleTV: TextView
    private lateinit var messageTV: TextView
    private lateinit var acceptButton: Button
    private lateinit var cancelButton: Button
    private var titleText: String = ""
    private var messageText: String = ""
    private var acceptText: String = ""
    private var cancelText: String = ""

    /**
     * Set by the caller as a property, not passed through the arguments. While it is null, accept
     * only dismisses the sheet.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key gives an empty title or message rather than null.
        titleText = requireArguments().getString("title", "")
        messageText = requireArguments().getString("message", "")
        // If the caller passes no button text, the default texts come from string resources, so
        // the sheet needs a context here.
        acceptText = requireArguments().getString("accept_text", requireContext().getString(R.string.accept_dialog))
        cancelText = requireArguments().getString("cancel_button", requireContext().getString(R.string.cancel_dialog))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleTV = view.findViewById(R.id.tv_title)
        messageTV = view.findViewById(R.id.tv_message)
        acceptButton = view.findViewById(R.id.continue_selection_button)
        cancelButton = view.findViewById(R.id.cancel_selection_button)
        titleTV.text = titleText
        messageTV.text = messageText
        acceptButton.text = acceptText
        cancelButton.text = cancelText

        // The callback runs before dismiss, so it still sees the sheet attached.
        acceptButton.setOnClickListener {
            dismissCallback?.invoke()
            this.dismiss()
        }
        cancelButton.setOnClickListener {
            this.dismiss()
        }
    }
}
