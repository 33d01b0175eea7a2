package com.branelor.core_ui.customviews

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.time.Instant

/**
 * Shows how long ago an ISO-8601 UTC time was ("5 minutes ago"). A time that does not parse is
 * shown as it is.
 */
class TimeAgo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setTime(isoTime: String?) {
        val time = isoTime.orEmpty()
        text = runCatching {
            DateUtils.getRelativeTimeSpanString(
                Instant.parse(time).toEpochMilli(),
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS
            )
        }.getOrDefault(time)
    }
}
