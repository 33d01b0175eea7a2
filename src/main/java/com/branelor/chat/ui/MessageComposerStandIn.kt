package com.branelor.chat.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout

/**
 * TEMPORARY stand-in for MessageComposer, which is not in the tree: the members
 * ActionClickListener(3) reads. Drop this file from build/sources/assign2.txt (and delete it) when
 * the real view is written.
 */
abstract class MessageComposer(context: Context) : LinearLayout(context) {
    abstract val inputLayout: TextInputLayout
    abstract val attachmentButton: View
    abstract val emojiButton: View
    abstract val onSend: ((String) -> Unit)?
}
