/*
 * Builds the sheet's list in code: a vertical layout with one padded text row per ward, styled as
 * selected when the ward's id matches.
 */
package com.branelor.app.classes_menu.ward_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ViewBindingAdapters
import app.classes.Ward
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists a guardian's [wards], the one with [selectedWardId] marked. A tap hands that ward to
 * [onWardSelected] and closes the sheet.
 */
class WardSelectorBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set these before the sheet shows, because onCreateView reads them once. A recreated sheet
     * gets the defaults again.
     */
    var wards: List<Ward> = emptyList()
    var selectedWardId: String = ""
    var onWardSelected: (Ward) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        // 16 dp turned into pixels, so at density 2.0 each side gets 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        // An empty ward list gives an empty layout with no rows.
        for (ward in wards) {
            val row = TextView(inflater.context)
            row.text = ward.name
            row.setPadding(padding, padding, padding, padding)
            ViewBindingAdapters.setSelectedStyle(row, ward.id == selectedWardId)
            row.setOnClickListener {
                // The callback runs before dismiss, while the sheet is still attached.
                onWardSelected(ward)
                dismiss()
            }
            list.addView(row)
        }
        return list
    }
}
