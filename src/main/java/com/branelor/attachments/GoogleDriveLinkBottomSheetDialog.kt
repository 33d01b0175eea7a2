package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.providers.bindings.DialogClickListener
import com.branelor.georgetownsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet a Google Drive link is typed into: Insert (DialogClickListener(1)) hands a valid link
 * to [onLinkInserted] and closes; anything else marks the field and says so.
 */
class GoogleDriveLinkBottomSheetDialog : BottomSheetDialogFragment() {
    var onLinkInserted: (String) -> Unit = {}

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.google_drive_link_dialog, container, false))
        binding.insertButton.setOnClickListener(DialogClickListener(1, this))
        return binding.root
    }

    class Binding(val root: View) {
        val linkInput: LinkInputEditText = root.findViewById(R.id.google_drive_link_input)
        val insertButton: Button = root.findViewById(R.id.google_drive_link_insert)
    }
}
