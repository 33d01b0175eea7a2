/*
 * Ties each holder's lifecycle to RecyclerView window events on top of ListAdapter. Holders start
 * at CREATED. On detach they are flagged isDetached and set back to CREATED. On attach they move
 * up through updateLifecycleState.
 */
package app.chat.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import java.util.ArrayList

abstract class DiffBindingAdapter<T, VH : BindingViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    val holders = ArrayList<BindingViewHolder>()

    /**
     * The parent must be a RecyclerView, and createHolder must return an instance of VH, because
     * both values are cast.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = createHolder(parent as RecyclerView, viewType).apply {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
        holders.add(holder)
        return holder as VH
    }

    /**
     * This is not final, so a subclass that overrides it must still call super, or its holders
     * never leave CREATED.
     */
    override fun onViewAttachedToWindow(holder: VH) {
        holder.updateLifecycleState()
    }

    override fun onViewDetachedFromWindow(holder: VH) {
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
