/*
 * Holds one horizontal RecyclerView of BreadCrumb items, drawn by a BreadCrumbAdapter whose clicks
 * go to a BreadCrumbClickListener built with this view.
 */
package com.branelor.core_ui.customviews.breadcrumb

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.breadcrumb.BreadCrumb
import app.breadcrumb.BreadCrumbAdapter
import app.breadcrumb.BreadCrumbClickListener

/**
 * A horizontal row of crumbs. A click reports the crumb and drops the crumbs after it.
 */
class BreadCrumbView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    interface OnPositionClickListener {
        fun onPositionClick(position: Int)
    }

    interface OnBreadCrumbClickListener {
        fun onBreadCrumbClick(breadCrumb: BreadCrumb)
    }

    var onBreadCrumbClickListener: OnBreadCrumbClickListener? = null

    var recyclerView: RecyclerView? = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = BreadCrumbAdapter(BreadCrumbClickListener(this@BreadCrumbView))
        // The list is added to this frame, at full width and content height, as the property
        // initializes during construction.
        this@BreadCrumbView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Returns null and changes nothing when recyclerView was set to null or its adapter is no
     * longer a BreadCrumbAdapter.
     */
    fun setBreadCrumbList(list: List<BreadCrumb>) = (recyclerView?.adapter as? BreadCrumbAdapter)?.submitList(list)
}
