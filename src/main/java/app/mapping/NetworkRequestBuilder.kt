/*
 * Builds a platform NetworkRequest from raw capability and transport codes and wraps it in
 * WorkManager's compatibility type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapping

import android.net.NetworkRequest
import androidx.work.Logger
import androidx.work.impl.utils.NetworkRequestCompat

object NetworkRequestBuilder {

    internal fun buildNetworkRequest(
        capabilities: IntArray,
        transportTypes: IntArray
    ): NetworkRequestCompat {
        val builder = NetworkRequest.Builder()

        for (capability in capabilities) {
            try {
                // A capability the builder rejects is logged and skipped, so the remaining
                // capabilities are still added.
                builder.addCapability(capability)
            } catch (e: IllegalArgumentException) {
                Logger.get().warning(NetworkRequestCompat.TAG, "Ignoring adding capability '$capability'", e)
            }
        }
        for (transportType in transportTypes) {
            builder.addTransportType(transportType)
        }
        return NetworkRequestCompat(builder.build())
    }
}
