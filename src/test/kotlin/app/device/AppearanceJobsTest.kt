package app.device

import androidx.test.core.app.ApplicationProvider
import app.auth.signIn
import app.preferences.AppPreferences
import app.preferences.PreferenceUtils
import androidx.core.view.WindowInsetsControllerCompat
import com.ixrerio.world.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** The Vault's appearance: the theme, true black and haptics chosen are the preferences written; the bars follow the theme. */
@RunWith(RobolectricTestRunner::class)
class AppearanceJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    @Test
    fun choosingObsidianTrueBlackAndNoHapticsWritesThePreferences() {
        val screen = ComposeScreen.start(MainActivity::class.java).signIn("ada@example.com", "correct horse")
        val window = screen.activity.window
        val bars = WindowInsetsControllerCompat(window, window.decorView)
        // SyncSystemBars: dark icons on the light scheme, light ones once Obsidian shows the dark one.
        assertTrue(bars.isAppearanceLightStatusBars)
        screen.click("Obsidian")
        assertFalse(bars.isAppearanceLightStatusBars)
        // The switches run the view model's ToggleCoroutine and SetEnabledCoroutine.
        screen.click("True black on OLED")
        screen.click("Haptic feedback")
        val stored = runBlocking { PreferenceUtils.loadDataStore(ApplicationProvider.getApplicationContext()).data.first() }
        assertEquals("Obsidian", stored[AppPreferences.appearanceKey])
        assertEquals(true, stored[AppPreferences.trueBlackKey])
        assertEquals(false, stored[AppPreferences.hapticsKey])
    }
}
