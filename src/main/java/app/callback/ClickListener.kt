package app.callback

import android.view.View

/**
 * A view click listener that hands each click to the binding that created it.
 */
class ClickListener(private val listener: Listener) : View.OnClickListener {

    interface Listener {
        fun onClick(i: Int)
    }

    override fun onClick(view: View) {
        listener.onClick(0)
    }
}
