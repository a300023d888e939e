package app.desk

import android.content.Intent
import android.net.Uri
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
import testing.clickInWindow

/** The futures desk from its link: signed in from the desk, the bot paused, a position closed, then everything closed. */
@RunWith(RobolectricTestRunner::class)
class FuturesDeskJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    @Test
    fun theDeskReadsSignedInPausesOnceClosesAPositionAndClosesAll() {
        val screen = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://trading")))
        screen.click("Skip")
        screen.click("Sign in")
        screen.type("Email", "ada@example.com")
        screen.type("Password", "correct horse")
        screen.click("Sign in")
        // Back on the desk, which reads again now that there is a session.
        screen.waitFor("Trend follower")
        assertTrue(screen.texts().toString(), "3 open, up 538.7 dollars." in screen.texts())
        screen.click("Pause")
        screen.clickInWindow("Pause")
        assertTrue(screen.texts().toString(), "Paused" in screen.texts())
        // A command the desk refuses is told in the command's row (OrderStatusPanel), not sent.
        screen.click("Pause")
        screen.clickInWindow("Pause")
        assertTrue(screen.texts().toString(), "The bot is already paused." in screen.texts())
        screen.click("Close the long ETH-PERP position at market")
        screen.clickInWindow("Close at market")
        assertTrue(screen.texts().toString(), "2 open, up 400.0 dollars." in screen.texts())
        screen.click("Close all")
        screen.clickInWindow("Close all")
        val shown = screen.texts()
        assertTrue(shown.toString(), "Stopped" in shown && "SOL-PERP" !in shown && "LINK-PERP" !in shown)
        // The list's entries drawn through DeskItemContent: nothing open, then the guards.
        assertTrue(shown.toString(), "Nothing open." in shown && "Liquidation distance" in shown)
    }
}
