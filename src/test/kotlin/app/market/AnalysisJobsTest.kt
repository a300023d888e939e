package app.market

import app.auth.signIn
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

/** A case's deeper read: the providers' claims on the address, kept in a new room of the signed-in account. */
@RunWith(RobolectricTestRunner::class)
class AnalysisJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun aDeeperReadShowsTheProvidersClaimsAndKeepsThemInARoom() {
        backend.addAccount("Ada", "ada@example.com", "correct horse 1")
        val screen = ComposeScreen.start(MainActivity::class.java).signIn("ada@example.com", "correct horse 1")
        screen.click("Case")
        screen.type("Address", "0x88b25ebd15621261264ec8685ff73a344031f588")
        screen.click("Screen")
        screen.click("ethereum · 0x88b2")
        screen.click("Deeper read")
        val read = screen.texts()
        assertTrue(read.toString(), "3 of 4 set up" in read && "Holds 5 tokens: eth, usdc, link, pepe, MYST." in read)
        // The title bar's action (ProvidersContent's first body) reads the providers again.
        screen.click("Read again")
        screen.waitFor("3 of 4 set up")

        screen.click("Keep these claims in a room")
        val rooms = screen.texts()
        assertTrue(rooms.toString(), "Ethereum · 0x88b2…f588" in rooms && "1 claim" in rooms)
    }
}
