package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.coreui.Injectable
import app.submitassignment.ClickHandler
import com.branelor.georgetownsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText

/**
 * The sheet a link is typed into. Insert (ClickHandler(2)) hands an http or https link to
 * [onLinkInserted] and closes the sheet; anything else marks the field and says so, and the sheet
 * stays open.
 */
class InsertLinkBottomSheetDialog : BottomSheetDialogFragment(), Injectable {
    var onLinkInserted: (String) -> Unit = {}

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.insert_link_dialog, container, false))
        binding.insertButton.setOnClickListener(ClickHandler(2, this))
        return binding.root
    }

    class Binding(val root: View) {
        val linkEditText: TextInputEditText = root.findViewById(R.id.link_edit_text)
        val insertButton: Button = root.findViewById(R.id.insert_link_button)
    }
}
