package app.device

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.auth.signIn
import app.preferences.AppPreferences
import app.preferences.PreferenceUtils
import com.ixrerio.world.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen
import testing.clickInWindow

/** The Vault's notification channels on a phone whose notifications are off: a channel turned on asks for them. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsJobsTest {
    private val backend = BackendStandIn()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    private fun stored() = runBlocking { PreferenceUtils.loadDataStore(app).data.first() }

    @Test
    fun turningAChannelOnAsksForNotificationsAndStoresTheChannels() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        val screen = ComposeScreen.start(MainActivity::class.java).signIn("ada@example.com", "correct horse")
        // The first themed frame let the splash go (DispatchingAction kind 0).
        assertTrue((screen.activity as MainActivity).pendingFlag)
        assertTrue(screen.texts().toString(), "3 of 4 on" in screen.texts() && screen.texts().any { it.startsWith("Notifications are off") })

        // The digest turned on is stored and the gate asks.
        screen.click("Morning digest")
        assertTrue(screen.texts().toString(), "4 of 4 on" in screen.texts())
        assertEquals("sentinel_critical,sentinel_watch,sentinel_market,sentinel_digest", stored()[AppPreferences.pushChannelsKey])
        screen.clickInWindow("Allow notifications")
        assertEquals("Requested", stored()[AppPreferences.notificationAskKey])

        // Android's dialog asks for the permission; allowed, the notice goes.
        val asked = shadowOf(screen.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        notifications.setNotificationsEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("Notifications are off") })

        // Critical turned off leaves the other three.
        screen.click("Critical")
        assertTrue(screen.texts().toString(), "3 of 4 on" in screen.texts())
        assertEquals("sentinel_watch,sentinel_market,sentinel_digest", stored()[AppPreferences.pushChannelsKey])
    }
}
