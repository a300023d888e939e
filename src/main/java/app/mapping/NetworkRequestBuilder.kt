package app.mapping

import android.net.NetworkRequest
import android.util.Log

object NetworkRequestBuilder {

    fun buildNetworkRequest(
        capabilities: IntArray,
        transportTypes: IntArray
    ): E3.l_2 {
        val builder = NetworkRequest.Builder()

        for (capability in capabilities) {
            // A capability the builder rejects is logged and skipped so the request is still
            // built. Transport types are added without this guard.
            try {
                builder.addCapability(capability)
            } catch (e: IllegalArgumentException) {
                if (u3.x_2.d().a <= 5) {
                    Log.w(E3.l_2.b, "Ignoring adding capability '$capability'", e)
                }
            }
        }
        for (transportType in transportTypes) {
            builder.addTransportType(transportType)
        }
        return E3.l_2(builder.build())
    }
}
