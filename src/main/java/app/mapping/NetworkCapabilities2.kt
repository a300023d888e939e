package app.mapping

import android.net.NetworkRequest
import android.os.Build

object NetworkCapabilities2 {
    fun getCapabilities(request: NetworkRequest): IntArray {
        // From API 31 (S) the request returns its own arrays.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            request.capabilities
        } else {
            // Older releases have no getter, so every known capability is checked
            val allCandidateCapabilities = intArrayOf(
                17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 23, 0, 33, 20, 11, 13, 18, 21, 15, 35, 34, 8, 1, 25, 14, 16,
                6, 9
            )

            // The result follows the candidate order, not numeric order. It holds only values in
            // that list, so a capability missing from it is never reported.
            val list: ArrayList<Int> = ArrayList<Int>()
            for (networkCapability in allCandidateCapabilities) {
                if (request.hasCapability(networkCapability)) {
                    list.add(networkCapability)
                }
            }
            list.toIntArray()
        }
    }

    /**
     * Gets the set of [NetworkRequest.TRANSPORT_*](NetworkRequest) which were initially
     * requested.
     * @return Array of all transports that this network should use.
     */
    fun getTransportTypes(request: NetworkRequest): IntArray {
        // Same API 31 split as getCapabilities.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            request.transportTypes
        } else {
            // Older releases have no getter, so every known transport is checked
            val allCandidateTransports = intArrayOf(2, 0, 3, 6, 9, 8, 4, 1, 5)

            // Only transports in the candidate list can appear, in that list's order.
            val list: ArrayList<Int> = ArrayList<Int>()
            for (transport in allCandidateTransports) {
                if (request.hasTransport(transport)) {
                    list.add(transport)
                }
            }
            list.toIntArray()
        }
    }
}
