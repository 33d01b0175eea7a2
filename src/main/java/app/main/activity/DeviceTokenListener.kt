package app.main.activity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * Receives the device's push token. Kind 0 (the only one used) registers it with the view
 * model's school app session; a failed task registers nothing.
 */
class DeviceTokenListener(
    val kind: Int,
    val target: Any
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) return
        val token = task.result
        val repository = (target as MainActivityViewModel).schoolAppRepository
        repository.coroutineScope.launch {
            repository.registerToken(token)
        }
    }
}
