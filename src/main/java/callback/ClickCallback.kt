package callback

import android.view.View

/**
 * A view click listener that hands each click to the binding that created it, with the id of
 * the click source.
 */
class ClickCallback(private val listener: Listener, private val sourceId: Int = 0) : View.OnClickListener {

    interface Listener {
        fun onCallbackClick(sourceId: Int)
    }

    override fun onClick(view: View) {
        listener.onCallbackClick(sourceId)
    }
}
