/*
 * Keeps a StateFlow of whether the device has a network. It starts from the active network when it
 * is built, and a callback updates it, which start registers and stop unregisters.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Follows whether the device has a network, from [start] until [stop]. */
class NetworkMonitor(context: Context) {

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    private val _isConnected = MutableStateFlow(connectivityManager?.activeNetwork != null)
    val isConnected: StateFlow<Boolean> = _isConnected

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            _isConnected.value = true
        }

        override fun onLost(network: Network) {
            // Losing one network need not mean losing connection, so it asks again whether any
            // network is still active.
            _isConnected.value = connectivityManager?.activeNetwork != null
        }
    }

    fun start() {
        connectivityManager?.registerDefaultNetworkCallback(callback)
    }

    fun stop() {
        connectivityManager?.unregisterNetworkCallback(callback)
    }
}
