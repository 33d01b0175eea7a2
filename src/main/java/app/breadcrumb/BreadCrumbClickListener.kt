/*
 * Handles a click on a crumb position of a BreadCrumbView. It reports the clicked crumb to the
 * view's onBreadCrumbClickListener, then cuts the adapter's list so that crumb becomes the last
 * one. Nothing happens when the view has no click listener or its adapter is not a
 * BreadCrumbAdapter.
 */
package app.breadcrumb

import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView

class BreadCrumbClickListener(
    val view: BreadCrumbView
) : BreadCrumbView.OnPositionClickListener {

    override fun onPositionClick(i: Int) {
        // A negative position, such as RecyclerView.NO_POSITION, names no crumb
        if (i < 0) return
        view.onBreadCrumbClickListener?.let { clickListener ->
            if (view.recyclerView?.adapter is BreadCrumbAdapter) {
                (view.recyclerView?.adapter as BreadCrumbAdapter).let {
                    // A position past the end yields null, so the callback is skipped, but
                    // truncation is still attempted.
                    it.items?.getOrNull(i)
                }?.let { clickListener.onBreadCrumbClick(it) }
                // Drop every crumb after the clicked one
                if (view.recyclerView?.adapter is BreadCrumbAdapter) {
                    (view.recyclerView?.adapter as BreadCrumbAdapter).run {
                        items?.run {
                            try {
                                // With four crumbs, clicking i = 1 keeps subList(0, 2), the first
                                // two crumbs.
                                submitList(this.subList(0, i + 1))
                            } catch (throwable: IndexOutOfBoundsException) {
                                // A position past the end makes subList throw; the exception is
                                // printed and the list stays unchanged.
                                throwable.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}
