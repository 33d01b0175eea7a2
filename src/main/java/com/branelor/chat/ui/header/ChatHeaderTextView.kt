package com.branelor.chat.ui.header

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.chat.ui.models.ThreadUI

/**
 * The thread screen's title: the names of the thread's participants (none while a new thread
 * has no recipients yet).
 */
class ChatHeaderTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var chatThread: ThreadUI? = null
        set(value) {
            field = value
            text = value?.threadName().orEmpty()
        }
}
