package app.sync

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.board.BoardViewModel
import app.board.MarketSummaryUiState
import app.entity.EntityListViewModel
import app.entity.EntityViewModel
import app.entity.IdleState
import app.entity.LoadingState
import app.entity.LookupState
import app.entity.NotFoundState
import app.entity.ShownState
import app.net.AppNetwork
import com.ixrerio.world.data.remote.dto.PrismChartDto
import com.ixrerio.world.data.remote.dto.PrismPoolsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class MarketReadsTest {
    private val backend = BackendStandIn()
    private val cacheDir = RuntimeEnvironment.getApplication().cacheDir
    private val reads = IxrerioRepository(AppNetwork.api(backend.start(), cacheDir), AppNetwork.json, Dispatchers.IO)

    @After
    fun stop() = backend.shutdown()

    /** Idles the main looper (where view models resume) until [read] gives a settled value. */
    private fun <T> settle(read: () -> T, settled: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (settled(value) || System.currentTimeMillis() > deadline) return value
            Thread.sleep(10)
        }
    }

    @Test
    fun boardSummaryReadsTheGlobalMarket() {
        val board = BoardViewModel(reads)
        val state = settle({ board.stateFlow.value }) { it != MarketSummaryUiState.NONE }
        state as MarketSummaryUiState.Readable
        assertEquals(3, state.dominance.size)
        assertEquals(listOf("24h volume", "Stablecoin supply", "Locked in DeFi"), state.depth.map { it.first })
        assertTrue(state.totalHonled.startsWith("A raw sum over 14800 assets on 1090000 markets."))
        assertEquals(false, state.degraded)
    }

    @Test
    fun entityIndexAndEntityPage() {
        val list = EntityListViewModel(reads, SavedStateHandle())
        val loaded = settle({ list.uiState.value }) { it != LookupState.Loading } as LookupState.Loaded
        assertEquals(4, loaded.total)
        assertEquals(listOf("Fogwell", "Halden Capital", "Northgate Exchange", "Quartz Bridge"), loaded.entities.map { it.row.name })

        val page = EntityViewModel(reads, SavedStateHandle(mapOf("slug" to "northgate-exchange")))
        val shown = settle({ page.state.value }) { it != LoadingState } as ShownState
        assertEquals("Northgate Exchange" to "3 addresses", shown.name to shown.addressLine)
        assertEquals("https://northgate.example/proof-of-reserves", shown.sourceRef)

        // An unknown slug is a 404 from the server; a slug outside the pattern is never sent.
        val missing = EntityViewModel(reads, SavedStateHandle(mapOf("slug" to "no-such-entity")))
        assertEquals(NotFoundState, settle({ missing.state.value }) { it != LoadingState })
        val malformed = EntityViewModel(reads, SavedStateHandle(mapOf("slug" to "Not A Slug")))
        assertEquals(IdleState, settle({ malformed.state.value }) { it != LoadingState })
    }

    @Test
    fun chartsCompareAndPools() = runBlocking {
        val chart = reads.runSafely(PrismChartDto.serializer(), PrismChartFetch(reads, "ethereum", "eth", "1D"))
        chart as ReadSucceeded
        assertEquals(Triple("eth", 25, "hourly"), Triple(chart.value.slug, chart.value.points.size, chart.value.sampling))

        val compare = reads.prismCompare("30D", listOf("ethereum:eth", "solana:sol", "solana:nothing")) as ReadSucceeded
        assertEquals(listOf("eth", "sol"), compare.value.series.map { it.slug })
        assertEquals(listOf("nothing"), compare.value.notHeld.map { it.slug })
        assertTrue(compare.value.series.all { it.points.first().index == 100.0 })

        val pools = reads.readRemote(PrismPoolsDto.serializer()) { reads.pools("solana", "JUP") } as ReadSucceeded
        assertEquals(3, pools.value.pools.size)
        assertEquals(pools.value.pools.sortedByDescending { it.liquidityUsd }, pools.value.pools)
        // The server's 404 for a token it holds no pools for reads as nothing there.
        assertEquals(EmptyResult, reads.readRemote(PrismPoolsDto.serializer()) { reads.pools("solana", "nothing") })
    }

    @Test
    fun failedReadsBecomeWordedResults() = runBlocking {
        val server = MockWebServer()
        val other = IxrerioRepository(AppNetwork.api(server.url("/").toString(), cacheDir), AppNetwork.json, Dispatchers.IO)
        server.enqueue(MockResponse().setResponseCode(400).setBody("{\"error\":\"Unknown range.\"}"))
        server.enqueue(MockResponse().setBody("<html>maintenance</html>"))
        server.enqueue(MockResponse().setBody("null"))
        server.enqueue(MockResponse().setResponseCode(429).setBody(""))
        assertEquals(Failed("Unknown range."), other.prismChart("ethereum", "eth", "2W"))
        val request = server.takeRequest()
        assertEquals("android/1" to "application/json", request.getHeader("X-Ixrerio-Client") to request.getHeader("Accept"))
        assertEquals(Failed("The answer came in a form this app cannot read. Updating the app may fix it."), other.prismGlobal())
        assertEquals(MissingToken, other.prismEntities())
        assertEquals(Failed("Prism is metering this read. Try again shortly."), other.prismEntity("x"))
        server.shutdown()
        assertEquals(Failed("Could not reach api.example. Check the connection and try again."), other.prismGlobal())
    }
}
