/*
 * Forwards default-network events into a producer channel. A capability change sends its
 * isConnected result, and a lost network sends false.
 */
package app.main

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope

class NetworkStateCallback(private val trySend: ProducerScope<Boolean>) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        // trySend never suspends, so the system callback thread is not blocked. A full or closed
        // channel just rejects the value.
        trySend.trySend(isConnected(capabilities))
    }

    override fun onLost(network: Network) {
        trySend.trySend(false)
    }
}
