package app.main

import android.os.VibrationEffect
import android.os.VibratorManager
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.pools.EmptyState
import app.pools.PoolsScreens
import com.ixrerio.world.MainActivity
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/**
 * The screens a first start reaches by taps alone: Pulse's search, its new-events line to the Tape and
 * from there the events and the watch list, a biggest move's token page with its chart and pools, the
 * Desk's portfolio, and, once signed in, the futures desk from Pulse. The tabs' bottom bar leaves while a
 * page off the tabs is open.
 */
@RunWith(RobolectricTestRunner::class)
class ReachByTapsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    @Test
    fun everyScreenOpensByTapsFromTheStart() {
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(VibratorManager::class.java)!!.defaultVibrator
        shadowOf(vibrator).setSupportedPrimitives(listOf(VibrationEffect.Composition.PRIMITIVE_CLICK, VibrationEffect.Composition.PRIMITIVE_TICK))
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Search the board")
        assertTrue(screen.texts().toString(), "Score 86" in screen.texts())

        screen.click("Pulse")
        screen.click("0 new events since you last looked. Opens the Tape.")
        assertTrue(screen.texts().toString(), "Nothing watched" in screen.texts())
        // Off the tabs' own routes the bottom bar slides away; back on a tab it shows again, that tab marked.
        assertFalse(screen.texts().toString(), "Vault" in screen.texts())
        screen.click("Events")
        assertTrue(screen.texts().toString(), "Nothing raised yet" in screen.texts())
        screen.back()
        screen.click("Watch list")
        assertTrue(screen.texts().toString(), "Nothing saved yet" in screen.texts())
        screen.back()
        screen.back()
        assertTrue(screen.selected().toString(), screen.selected().any { "Pulse" in it })

        // A row of the biggest moves opens its token; the token's parts row opens its chart and its pools.
        screen.click("PEPE")
        screen.click("Chart")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("30D: +14.09%") })
        // A finger held still on the line plays the hold's press (a click at 0.8) once past the long-press time.
        val presses = { shadowOf(vibrator).primitiveSegmentsInPrimitiveEffects.orEmpty().count { it.id == VibrationEffect.Composition.PRIMITIVE_CLICK && it.scale == 0.8f } }
        val before = presses()
        screen.touch("price, 30D", MotionEvent.ACTION_DOWN)
        assertEquals(before + 1, presses())
        screen.touch("price, 30D", MotionEvent.ACTION_UP)
        // The footer's first date lies within the 30 days asked; a ticked token is compared over them.
        val start = LocalDate.parse(screen.texts().first { Regex("\\d{4}-\\d{2}-\\d{2}").matches(it) })
        assertFalse("$start", start.isBefore(LocalDate.now(ZoneOffset.UTC).minusDays(30)))
        screen.click("ETH")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("ETH from 100 to") })
        screen.back()
        screen.click("Pools")
        assertTrue(screen.texts().toString(), "Pool prices against the board" in screen.texts() && "No pools to show" !in screen.texts())
        screen.back()
        screen.back()

        screen.click("Desk")
        screen.click("Portfolio")
        assertTrue(screen.texts().toString(), "Read it" in screen.texts())
        screen.back()

        // Signed in, Pulse reads the desk and opens it.
        screen.click("Vault")
        screen.type("Email", "ada@example.com")
        screen.type("Password", "correct horse")
        screen.click("Sign in")
        screen.click("Pulse")
        screen.click("Open the desk")
        screen.waitFor("Trend follower")
    }

    @Test
    fun aPoolsReadThatFoundNothingSaysSo() {
        val screen = ComposeScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        (screen.activity as ComponentActivity).setContent { PoolsScreens.poolsScreen("PEPE", EmptyState, false, {}, {}, null) }
        assertTrue(screen.texts().toString(), "No pools were found for this token." in screen.texts())
    }

    private fun ComposeScreen.back() {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idle()
    }
}
