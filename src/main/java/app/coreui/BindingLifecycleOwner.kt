/*
 * Gives a data-binding view its own lifecycle, driven by window attachment. It is CREATED on
 * construction, STARTED or RESUMED on attach, and back to CREATED on detach, so bound LiveData is
 * observed only while the view is attached.
 */
package app.coreui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class BindingLifecycleOwner(binding: ViewDataBinding) : LifecycleOwner {

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * A detach sets this so that the next attach goes to RESUMED. The very first attach only
     * reaches STARTED.
     */
    private var resumeOnAttach = false

    private val lifecycleRegistry = LifecycleRegistry(this)

    private val root = binding.root

    init {
        binding.lifecycleOwner = this
        // The registry passes through INITIALIZED and then CREATED before any attach event can
        // move it further.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (resumeOnAttach) {
                    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                    resumeOnAttach = false
                } else {
                    lifecycleRegistry.currentState = Lifecycle.State.STARTED
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                resumeOnAttach = true
                lifecycleRegistry.currentState = Lifecycle.State.CREATED
            }
        })
    }

}
