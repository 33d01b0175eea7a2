package com.branelor.attachments

import android.content.Context
import android.util.AttributeSet
import com.branelor.georgetownsc.R
import com.google.android.material.textfield.TextInputEditText

/** A link field that can be marked wrong ([isError] shows google_drive_link_error on it). */
class LinkInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {
    var isError: Boolean = false
        set(value) {
            field = value
            error = if (value) context.getString(R.string.google_drive_link_error) else null
        }
}
