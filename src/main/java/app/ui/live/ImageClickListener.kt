/*
 * Sends every image URL from the adapter, plus the tapped position, to its click action.
 */
package app.ui.live

import android.view.View

class ImageClickListener(val adapter: ImageAdapter, val position: Int): View.OnClickListener {
    override fun onClick(view: View) {
        adapter.clickFunction.action.invoke(adapter.images.map { imageItem -> imageItem.url }.toTypedArray(), position)
    }
}
