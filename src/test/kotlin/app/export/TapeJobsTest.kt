package app.export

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

/** The Tape with an entry: its summary and its row, each drawn in the first commit's panel (app.mapping.renderPanel). */
@RunWith(RobolectricTestRunner::class)
class TapeJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun aStoredEventShowsOnTheTapeInItsPanels() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>() as GeneratedComponentManager<*>
        val repository = (app.generatedComponent() as SingletonComponentImpl).databaseProvider.get() as WorldRepository
        runBlocking {
            repository.updateAlert(
                SentinelEvent("e1", null, "sentinel_watch", "ETH moved 12%", "Ether rose 12% in an hour.", null, null, Instant.now(), false),
            )
        }
        screen.click("Skip")
        screen.click("since you last looked. Opens the Tape.")
        screen.waitFor("ETH moved 12%")
        val shown = screen.texts()
        // The summary panel counts the entry and its kind; the row panel shows its line.
        assertTrue(shown.toString(), shown.any { it.startsWith("1 on the tape") } && "1 moved" in shown)
    }
}
