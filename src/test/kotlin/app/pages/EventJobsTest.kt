package app.pages

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.boot.SingletonComponentImpl
import app.dashboard.SentinelEvent
import app.sync.WorldRepository
import com.ixrerio.world.MainActivity
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** The events inbox from a link: an event stored as the push service stores one, shown new, then read. */
@RunWith(RobolectricTestRunner::class)
class EventJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun storedEventsShowNewInTheirChannelsFilteredByChannelAndReadOnceOpenedOrAllMarked() {
        val screen = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://events")))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>() as GeneratedComponentManager<*>
        val repository = (app.generatedComponent() as SingletonComponentImpl).databaseProvider.get() as WorldRepository
        runBlocking {
            repository.updateAlert(
                SentinelEvent("e1", null, "sentinel_watch", "ETH moved 12%", "Ether rose 12% in an hour.", null, "exampleapp://wallet/ethereum/0x88b25ebd15621261264ec8685ff73a344031f588", Instant.now(), false),
            )
            repository.updateAlert(
                SentinelEvent("e2", null, "sentinel_market", "Breadth flipped", "Most tokens fell.", null, null, Instant.now(), false),
            )
        }
        screen.click("Skip")
        val shown = screen.texts()
        assertTrue(shown.toString(), "2 new" in shown && "Watched targets: 1 new" in shown && "ETH moved 12%" in shown && "Breadth flipped" in shown)
        // A channel's tile keeps the list to that channel, until tapped again.
        screen.click("Market regime: 1 new")
        assertTrue(screen.texts().toString(), "Breadth flipped" in screen.texts() && "ETH moved 12%" !in screen.texts())
        screen.click("Market regime: 1 new")
        screen.click("ETH moved 12%")
        assertTrue(screen.texts().toString(), "Watched targets: 1 in all" in screen.texts() && "Market regime: 1 new" in screen.texts())
        screen.click("Mark all read")
        assertTrue(screen.texts().toString(), "All read" in screen.texts() && "NEW" !in screen.texts())
        // The event whose link names a wallet offers it; the other has no such link.
        assertTrue(screen.texts().toString(), "Open the wallet" in screen.texts())
    }
}
