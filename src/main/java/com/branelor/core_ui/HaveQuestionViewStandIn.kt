package com.branelor.core_ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * TEMPORARY stand-in for HaveQuestionView.kt (ask the teacher), which is not in the build yet (it
 * waits for its binding and the click dispatchers): the members ViewAssignmentFragment calls, as a
 * plain card that sends nothing. Drop this file from build/sources/assign2.txt (and delete it) when
 * HaveQuestionView.kt joins.
 */
open class HaveQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {
    private var onSendMessageClickListener: OnSendMessageClickListener? = null

    fun setOnSendMessageClickListener(onSendMessageClickListener: OnSendMessageClickListener) {
        this.onSendMessageClickListener = onSendMessageClickListener
    }

    /** Opens or folds the question box (ClickHandler(3)); the stand-in has nothing to fold. */
    open fun toggleExpanded() {}

    interface OnSendMessageClickListener {
        fun sendMessage(message: String)
    }
}
