package app.scanner

import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** The Desk tab's on-device tools, from the start. */
@RunWith(RobolectricTestRunner::class)
class DeskToolsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    private fun desk(): ComposeScreen {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Desk")
        return screen
    }

    @Test
    fun eachToolWorksOnThePhone() {
        val screen = desk()
        // The tools sit in the "On this phone" card (app.main.CardContent), under its caption.
        assertTrue(screen.texts().toString(), "On this phone" in screen.texts() && "These run on your phone. Nothing you type below is sent to Corvane." in screen.texts())
        // SHA-256 of a known input.
        screen.type("Input", "abc")
        assertTrue(screen.texts().toString(), "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad" in screen.texts())

        // The planner: 2.5% of 2500 is at risk; a 5 stop distance gives 12.5 units, and 15 up to the target is three times the risk.
        screen.type("Entry", "100")
        screen.type("Stop", "95")
        screen.type("Target", "115")
        val plan = screen.texts()
        for (figure in listOf("\$62.50", "12.5", "\$1,250.00", "\$187.50", "3.00")) assertTrue("$figure in $plan", figure in plan)

        // The converter.
        screen.type("Amount", "2")
        assertTrue(screen.texts().toString(), "2 m = 6.561679790026246 ft" in screen.texts())

        // The password generator, at the length asked.
        val before = screen.texts().toSet()
        screen.click("Generate")
        val password = screen.texts().single { it !in before && it != "Not copied yet" }
        assertEquals(20, password.length)
    }
}
