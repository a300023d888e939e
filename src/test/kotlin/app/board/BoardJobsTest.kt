package app.board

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

/** The Board tab from the start, on the backend stand-in's market file. */
@RunWith(RobolectricTestRunner::class)
class BoardJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun theSortFilterAndQueryKeepOnlyTheTokensTheyNameAndATokenOpenedThereCanBeWatchedAndRead() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Board")
        // Sorted by the biggest move and kept to the tokens that moved: the stablecoins drop out.
        screen.click("Biggest move")
        screen.click("Moving")
        val moving = screen.texts()
        assertTrue(moving.toString(), "8 tokens · Biggest move" in moving && "USDC" !in moving && moving.indexOf("PEPE") < moving.indexOf("BONK"))
        screen.type("Search symbol or name", "pepe")
        val shown = screen.texts()
        assertTrue(shown.toString(), "Pepe" in shown && "Ether" !in shown && "Bonk" !in shown)

        screen.click("Pepe")
        screen.click("Watch")
        assertTrue(screen.texts().toString(), "PEPE is watched on this phone." in screen.texts())

        // Open reads the token: its briefing from the market file, with what the read cannot see.
        screen.click("Open")
        val read = screen.texts()
        assertTrue(read.toString(), "Pepe (PEPE)" in read && "What this read cannot see" in read)
    }
}
