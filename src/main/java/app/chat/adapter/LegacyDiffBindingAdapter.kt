/*
 * Drives each BindingViewHolder's lifecycle from RecyclerView window events for paged data. A
 * holder is CREATED when built and CREATED again, with isDetached set, on detach. It becomes
 * STARTED or RESUMED through updateLifecycleState on attach. Subclasses supply views only through
 * createHolder.
 */
package app.chat.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagedListAdapter
import java.util.ArrayList

/**
 * Same holder lifecycle handling as DiffBindingAdapter, on top of PagedListAdapter. These overrides
 * are final.
 */
abstract class LegacyDiffBindingAdapter<T, VH : BindingViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, VH>(diffCallback) {

    /**
     * Holds every holder this adapter has created, in creation order.
     */
    val holders = ArrayList<BindingViewHolder>()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The cast requires the parent to be a RecyclerView.
        val holder = createHolder(parent as RecyclerView, viewType).apply {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
        holders.add(holder)
        return holder as VH
    }

    final override fun onViewAttachedToWindow(holder: VH) {
        holder.updateLifecycleState()
    }

    final override fun onViewDetachedFromWindow(holder: VH) {
        holder.apply {
            isDetached = true
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    abstract fun createHolder(
        parent: RecyclerView,
        viewType: Int
    ): BindingViewHolder
}
