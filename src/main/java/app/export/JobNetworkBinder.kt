/*
 * Forwards the optional network request for a JobInfo.Builder to
 * JobNetworkCompat.setRequiredNetwork unchanged.
 */
package app.export

import android.app.job.JobInfo
import android.net.NetworkRequest
import app.jobs.JobNetworkCompat

object JobNetworkBinder {
    fun applyNetworkRequest(builder: JobInfo.Builder, networkRequest: NetworkRequest?) {
        JobNetworkCompat.setRequiredNetwork(builder, networkRequest)
    }
}
