/*
 * Makes each RecyclerView holder its own LifecycleOwner, so its data binding observes LiveData
 * only while the holder is active. The adapters set the registry to CREATED when the holder is
 * created and when it is detached, and call updateLifecycleState on attach: a first attach gives
 * STARTED, and a reattach after a detach gives RESUMED.
 */
package app.chat.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root), LifecycleOwner {
    var isDetached: Boolean = false
    val lifecycleRegistry = LifecycleRegistry(this)

    init {
        binding.lifecycleOwner = this
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    final override val lifecycle: Lifecycle get() = lifecycleRegistry

    fun updateLifecycleState() {
        if (isDetached) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            isDetached = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }
}
