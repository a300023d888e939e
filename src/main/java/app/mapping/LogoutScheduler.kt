/*
 * Schedules a one-time background job that runs ServerLogoutWorker with the session's access
 * token, once the device is online and at least 30 seconds have passed.
 */
package app.mapping

import android.app.Application
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.ixrerio.world.data.work.ServerLogoutWorker
import app.dashboard.UserSession
import java.util.concurrent.TimeUnit

fun enqueueLogoutWorker(application: Application, session: UserSession) {
    val workManager = WorkManager.getInstance(application)
    // The token goes in as input data under the key "token", and the tag lets WorkManager look up
    // or cancel this work by tag.
    val request = OneTimeWorkRequestBuilder<ServerLogoutWorker>()
        .setConstraints(Constraints(
            requiredNetworkType = NetworkType.CONNECTED,
        ))
        .setInitialDelay(30, TimeUnit.SECONDS)
        .setInputData(
            workDataOf("token" to session.accessToken),
        )
        .addTag("northwind-server-logout")
        .build()

    // enqueue adds a new request on each call, so repeated calls schedule repeated logouts.
    workManager.enqueue(request)
}
