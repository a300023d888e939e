package com.ixrerio.world.data.work

import android.app.NotificationManager
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.preferences.AppPreferences
import app.preferences.PreferenceUtils
import com.ixrerio.world.IxrerioApplication
import com.ixrerio.world.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** Signed out, the watch scan screens a watched case and tells of it once; the morning digest posts once a day. */
@RunWith(RobolectricTestRunner::class)
class ScanAndDigestJobsTest {
    private val app = ApplicationProvider.getApplicationContext<IxrerioApplication>()
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    private fun run(type: Class<out ListenableWorker>): ListenableWorker.Result =
        TestListenableWorkerBuilder.from(app, type).setWorkerFactory(app.workerFactory).build().startWork().get()

    @Test
    fun aWatchedCaseIsScannedAndToldOnceAndTheDigestOnceADay() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Case")
        screen.type("Address", "0x88b25ebd15621261264ec8685ff73a344031f588")
        screen.click("Screen")
        screen.click("ethereum · 0x88b2")
        screen.click("Watch")
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        val manager = shadowOf(notifications)
        fun shown() = manager.allNotifications.map { it.channelId to it.extras.getString("android.title") }

        assertEquals(ListenableWorker.Result.success(), run(WatchSyncWorker::class.java))
        assertEquals(1, shown().count { it.first == "sentinel_watch" && it.second!!.endsWith(": Holdings") })
        notifications.cancelAll()
        run(WatchSyncWorker::class.java)
        assertEquals(emptyList<Any>(), shown())

        runBlocking { PreferenceUtils.loadDataStore(app).edit { it[AppPreferences.pushChannelsKey] = "sentinel_digest" } }
        assertEquals(ListenableWorker.Result.success(), run(DigestWorker::class.java))
        assertEquals(listOf("sentinel_digest" to "Mixed"), shown())
        notifications.cancelAll()
        run(DigestWorker::class.java)
        assertEquals(emptyList<Any>(), shown())
    }
}
