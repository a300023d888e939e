package app.market2

import android.os.VibrationEffect
import android.os.VibratorManager
import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** Pulse reports a live reading with the haptic of data arriving (its own start: a second start in one process shows the welcome again). */
@RunWith(RobolectricTestRunner::class)
class PulseHapticTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun pulsePlaysItsHapticWhenALiveReadingArrives() {
        // With primitives supported each haptic is recorded as its composed primitives.
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(VibratorManager::class.java)!!.defaultVibrator
        shadowOf(vibrator).setSupportedPrimitives(listOf(VibrationEffect.Composition.PRIMITIVE_CLICK, VibrationEffect.Composition.PRIMITIVE_TICK))
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.waitFor("STEP 1 OF 3")
        screen.click("Skip")
        screen.waitFor("PEPE")
        // The reading's report (AuthViewModel) plays DataArrived, a soft click.
        val played = shadowOf(vibrator).primitiveSegmentsInPrimitiveEffects.orEmpty()
        assertTrue(played.toString(), played.any { it.id == VibrationEffect.Composition.PRIMITIVE_CLICK && it.scale == 0.5f })
    }
}
