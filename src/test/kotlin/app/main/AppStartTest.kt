package app.main

import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** The app as it starts: the welcome on a first start, then Pulse and the Board read from the backend. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun firstStartWelcomesThenPulseAndBoardShowTheMarket() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        assertTrue(screen.texts().toString(), "STEP 1 OF 3" in screen.texts())

        screen.click("Skip")
        val pulse = screen.texts()
        assertTrue(pulse.toString(), "Mixed" in pulse && "PEPE" in pulse && "Open the board" in pulse)

        screen.click("Open the board")
        val board = screen.texts()
        assertTrue(board.toString(), "Ether" in board && "Score 86" in board)
    }
}
