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

/** The Board's rewind: the oldest mark shows the board Prism stored then, its rows open to their stored figures, and Back to now the live one. */
@RunWith(RobolectricTestRunner::class)
class RewindJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun theOldestMarkShowsTheStoredBoardUntilBackToNow() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Board")
        screen.slide(0f)
        val stored = screen.texts()
        assertTrue(stored.toString(), "Stored by Prism" in stored && "$3,247" in stored && "$3,413" !in stored)
        // A stored row (WatchSheetContent) opens to its card: the figures as stored, with where they came from.
        screen.click("ETH, ")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Prism stored this token's price") || it.startsWith("Filled in afterwards") })

        screen.click("Back to now")
        assertTrue(screen.texts().toString(), "$3,413" in screen.texts())
    }
}
