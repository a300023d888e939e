package app.board

import android.os.Looper
import androidx.room.Room
import app.dashboard.MarketScreen
import app.net.AppNetwork
import app.preferences.SecureSessionManager
import app.quote.Live
import app.rewind.RewindStore
import app.sync.WorldRepository
import app.ui.CommitEventSink
import app.ui.DispatchLambda
import com.ixrerio.world.MainActivity
import com.ixrerio.world.data.local.IxrerioDb
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The Board tab from the start, on the backend stand-in's market file. */
@RunWith(RobolectricTestRunner::class)
class BoardJobsTest {
    private val backend = BackendStandIn()
    private lateinit var baseUrl: String

    @Before fun setUp() { baseUrl = backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun theNetworkFiltersSortAndQueryKeepOnlyTheTokensTheyNameAndATokenOpenedThereCanBeWatchedAndRead() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Board")
        screen.click("Solana")
        val solana = screen.texts()
        assertTrue(solana.toString(), "Bonk" in solana && "Jupiter" in solana && "Ether" !in solana && "BNB" !in solana)
        // The criteria chip for a Prism score of 70 or more leaves SOL alone on Solana; its clear
        // control brings the others back.
        screen.click("Score 70+")
        val strong = screen.texts()
        assertTrue(strong.toString(), "SOL" in strong && "Bonk" !in strong && "Jupiter" !in strong)
        screen.click("Clear 1")
        assertTrue(screen.texts().toString(), "Bonk" in screen.texts() && "Clear 1" !in screen.texts())
        // The two risk chips write one ceiling, so the second replaces the first; tapped again it is unset.
        screen.click("Low risk")
        screen.click("Medium or safer")
        assertTrue(screen.texts().toString(), "Clear 1" in screen.texts())
        screen.click("Medium or safer")
        assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("Clear ") })
        // The sort panel's check rows (FilterUpdater's toggles) set the same filters: its score row leaves
        // SOL alone on Solana, and its reset brings the others back.
        screen.click("Prism score 70 or more")
        val floor = screen.texts()
        assertTrue(floor.toString(), "SOL" in floor && "Bonk" !in floor && "Clear 1" in floor)
        screen.click("Reset filters")
        assertTrue(screen.texts().toString(), "Bonk" in screen.texts() && "Reset filters" !in screen.texts())
        // The cached board's Screen asks the screener, and Clear takes its result away.
        screen.click("Screen")
        assertTrue(screen.texts().toString(), screen.texts().any { it.endsWith("passed this screen") })
        screen.click("Clear")
        assertTrue(screen.texts().toString(), screen.texts().none { it.endsWith("passed this screen") })
        screen.click("All networks")
        // Sorted by the biggest move (the sort panel's order) and kept to the tokens that moved: the stablecoins drop out.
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
        // Its contract can be screened from there: the address form opens under the read's limits.
        screen.click("Screen its contract")
        assertTrue(screen.texts().toString(), "Hide the address form" in screen.texts() && "Paste" in screen.texts())
    }

    @Test
    fun screeningTheBoardRunsItsRefreshJobAndShowsOnlyTheTokensTheQueryNames() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, IxrerioDb::class.java).build()
        val repo = WorldRepository(
            AppNetwork.api(baseUrl, context.cacheDir), SecureSessionManager(context, AppNetwork.json), db.apiKeyDao(), db.alertDao(),
            db.roomDao(), db.portfolioDao(), db.sessionDao(), AppNetwork.json, Dispatchers.IO, RewindStore(context, AppNetwork.json),
        )
        val watch = WatchViewModel(repo)
        watch.querySource.value = "pepe"
        // The screen action of the board's route content (kind 9) screens the market through RefreshJob.
        DispatchLambda(9, object : CommitEventSink {}, watch)()
        val until = System.nanoTime() + 20_000_000_000L
        while (watch.noticeState.value == null && System.nanoTime() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val screen = (watch.noticeState.value as Live).value as MarketScreen
        assertEquals(listOf("PEPE"), screen.matches.map { it.asset.symbol })
        assertFalse(watch.loading.value)
        db.close()
    }
}
