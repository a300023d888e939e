package app.main

import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** On a wide screen the tabs stand in a rail (RoomSelectorLambda's rail kind): a tap opens its tab, marked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h4000dp")
class RailTabsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
    }

    @After fun tearDown() = backend.shutdown()

    @Test
    fun railTabOpensItsScreen() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        // The rail shows the tabs beside the bottom bar and comes first, so the tap is the rail's.
        screen.waitFor("Desk")
        assertTrue(screen.texts().toString(), screen.texts().take(5) == listOf("Pulse", "Board", "Case", "Desk", "Vault"))
        screen.click("Desk")
        assertTrue(screen.texts().toString(), "Portfolio" in screen.texts())
        assertTrue(screen.selected().toString(), screen.selected().any { "Desk" in it })
        // A second tap on the marked tab keeps it open.
        screen.click("Desk")
        assertTrue(screen.texts().toString(), "Portfolio" in screen.texts())
    }
}
