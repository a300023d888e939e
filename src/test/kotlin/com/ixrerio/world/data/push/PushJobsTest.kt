package com.ixrerio.world.data.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.auth.signIn
import app.boot.SingletonComponentImpl
import app.net.AppNetwork
import app.preferences.AppPreferences
import app.preferences.PreferenceUtils
import app.sync.WorldRepository
import com.google.firebase.messaging.RemoteMessage
import com.ixrerio.world.MainActivity
import com.ixrerio.world.data.remote.LoginRequest
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** Signed in, the push service registers its token, stores and shows a push, and the notification's Read and Mute 4h act on it. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val backend = BackendStandIn()
    private lateinit var baseUrl: String

    @Before fun setUp() {
        baseUrl = backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    @Test
    fun aPushIsDroppedSignedOutAndSignedInATokenIsRegisteredAPushIsStoredAndShownAndItsActionsReadAndMute() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val repository = ((context as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl).databaseProvider.get() as WorldRepository
        val service = Robolectric.buildService(SentinelService::class.java).create().get()
        // With no session stored a push is dropped.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("eventId", "e0"); putString("title", "Dropped") }))
        screen.idle()
        assertEquals(emptyList<Any>(), runBlocking { repository.observeEvents(10).first() })
        screen.signIn("ada@example.com", "correct horse")
        fun until(done: () -> Boolean) { repeat(50) { if (done()) return; screen.idle() }; check(done()) }

        service.onNewToken("fcm-token-1")
        val api = AppNetwork.api(baseUrl, File.createTempFile("http", "").apply { delete() })
        val auth = "Bearer " + runBlocking { api.login(LoginRequest("ada@example.com", "correct horse")) }.nativeSession!!.accessToken
        until { runBlocking { api.alertRules(auth) }.pushRouting }

        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun push(id: String): Notification {
            val data = mapOf("eventId" to id, "ruleId" to "r1", "channel" to "sentinel_watch", "title" to "ETH moved 12%",
                "body" to "Ether rose 12% in an hour.", "evidence" to "Binance ETH/USDT", "deepLink" to "exampleapp://events")
            service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
            until { manager.allNotifications.isNotEmpty() }
            return manager.allNotifications.single()
        }
        fun event(id: String) = runBlocking { repository.observeEvents(10).first() }.single { it.id == id }
        fun tap(shown: Notification, action: String) {
            val intent = shadowOf(shown.actions.single { it.title == action }.actionIntent).savedIntent
            assertEquals(SentinelActionReceiver::class.java.name, intent.component!!.className)
            context.sendBroadcast(intent)
            until { manager.allNotifications.isEmpty() }
        }

        val shown = push("e1")
        assertEquals(listOf("ETH moved 12%", "exampleapp://events", false), event("e1").let { listOf(it.title, it.deepLink, it.read) })
        assertEquals("sentinel_watch", shown.channelId)
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name to "exampleapp://events", open.component!!.className to open.dataString)
        tap(shown, "Mark read")
        until { event("e1").read }

        tap(push("e2"), "Mute 4h")
        until { event("e2").read }
        val mutes = runBlocking { PreferenceUtils.loadDataStore(context).data.first() }[AppPreferences.channelMutesKey]
        assertTrue(mutes.toString(), mutes!!.startsWith("sentinel_watch="))
        // On the muted channel a push is stored but not shown.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("eventId", "e3"); putString("channel", "sentinel_watch"); putString("title", "Muted") }))
        until { runCatching { event("e3") }.isSuccess }
        assertEquals(emptyList<Notification>(), manager.allNotifications)
        assertTrue(runBlocking { repository.observeEvents(10).first() }.none { it.id == "e0" })
    }
}
