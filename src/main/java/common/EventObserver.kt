package common

import androidx.lifecycle.Observer
import app.state.DataState

/**
 * Observes one-shot values: [onEvent] runs once for each value that nobody has handled yet.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<DataState<T>?> {
    override fun onChanged(value: DataState<T>?) {
        value?.getContentIfNotHandled()?.let(onEvent)
    }
}
