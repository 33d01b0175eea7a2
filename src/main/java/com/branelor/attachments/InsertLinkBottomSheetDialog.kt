package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import app.coreui.Injectable
import app.utils.ContextUtils
import com.branelor.georgetownsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText

/**
 * The sheet a link is typed into. Insert hands an http or https link to [onLinkInserted] and
 * closes the sheet; anything else marks the field and says so, and the sheet stays open.
 */
class InsertLinkBottomSheetDialog : BottomSheetDialogFragment(), Injectable {
    var onLinkInserted: (String) -> Unit = {}

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.insert_link_dialog, container, false))
        // TEMPORARY: app.submitassignment.ClickHandler(2, this) once that dispatcher joins the build
        // (dispatch branch); this is its check.
        binding.insertButton.setOnClickListener {
            val link = binding.linkEditText.text.toString()
            if (URLUtil.isNetworkUrl(link)) {
                onLinkInserted.invoke(link)
                dismiss()
            } else {
                binding.linkEditText.error = getString(R.string.link_error)
                ContextUtils.showSnackbar(binding.root, R.string.link_error, true)
            }
        }
        return binding.root
    }

    class Binding(val root: View) {
        val linkEditText: TextInputEditText = root.findViewById(R.id.link_edit_text)
        val insertButton: Button = root.findViewById(R.id.insert_link_button)
    }
}
