package com.ixrerio.world

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.boot.BaseApplication
import app.notify.NotificationChannels
import com.ixrerio.world.widget.WidgetNetworkWatch
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The application. [BaseApplication] builds the singleton component and sets [workerFactory]
 * before onCreate runs; WorkManager takes its configuration from here, so every worker is built
 * through that factory.
 */
@HiltAndroidApp
class IxrerioApplication : BaseApplication(), Configuration.Provider {

    lateinit var workerFactory: HiltWorkerFactory

    /** Lives as long as the process; the widget's network watch runs in it. */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        NotificationChannels.createChannels(this)
        // The widget redraws when the connection comes or goes, so its offline state stays true.
        WidgetNetworkWatch.start(this, appScope)
    }
}
