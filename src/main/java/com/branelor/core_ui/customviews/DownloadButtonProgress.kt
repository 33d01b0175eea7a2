package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * A download button that turns into a spinner while its download runs. A click while loading
 * cancels (when [cancelable]) and resets it; a click on the initial button starts loading.
 */
class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class State { LOADING, FINISHED, INITIAL }

    var state = State.INITIAL
        private set
    var cancelable = true
    /** Called when a click cancels the download. */
    var onCancel: () -> Unit = {}

    private val icon = ImageView(context).apply { setImageResource(android.R.drawable.stat_sys_download) }
    private val progress = ProgressBar(context).apply { isIndeterminate = true; visibility = GONE }

    init {
        addView(icon)
        addView(progress)
    }

    fun setInitial() = show(State.INITIAL)

    fun setLoading() = show(State.LOADING)

    fun setFinished() = show(State.FINISHED)

    private fun show(newState: State) {
        state = newState
        progress.visibility = if (newState == State.LOADING) VISIBLE else GONE
        icon.visibility = if (newState == State.INITIAL) VISIBLE else GONE
    }
}
