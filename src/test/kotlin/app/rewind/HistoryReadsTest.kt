package app.rewind

import app.net.AppNetwork
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class HistoryReadsTest {
    private val cacheDir = RuntimeEnvironment.getApplication().cacheDir
    private val server = MockWebServer()
    private var now = 1_700_000_000_000L

    @After
    fun stop() = server.shutdown()

    @Test
    fun storedBoardAndMarksFromTheServer() = runBlocking {
        val backend = BackendStandIn()
        val repository = BoardRepository(AppNetwork.api(backend.start(), cacheDir))
        val at = System.currentTimeMillis() - 2 * 3_600_000L
        val board = (repository.loadBoard(at) as Read).board
        assertEquals(Instant.ofEpochMilli(at), board.at)
        assertEquals(11, board.rows.size)
        assertTrue(board.rows.all { it.observed && it.observedAt <= board.at })
        // Marks span what the rewind store keeps: seven days, 240 readings.
        val marks = repository.loadMarks()
        assertEquals(240, marks.size)
        assertTrue(marks.last().at - marks.first().at in 7 * 86_400_000L - 1_000..7 * 86_400_000L)
        backend.shutdown()
        // A read board is served again without the server.
        assertSame(board, (repository.loadBoard(at) as Read).board)
    }

    private fun marks(vararg days: Int) = MockResponse().setBody(
        """{"source":"s","days":7,"generatedAt":"x","marks":[${days.joinToString { """{"at":"2024-01-0${it}T00:00:00Z","tokens":$it}""" }}]}""",
    )

    @Test
    fun marksAreKeptFifteenMinutesAndRetriedFiveAfterAFailure() = runBlocking {
        val repository = BoardRepository(AppNetwork.api(server.url("/").toString(), cacheDir)) { now }
        server.enqueue(marks(1, 2))
        assertEquals(listOf(1, 2), repository.loadMarks().map { it.rows })
        assertEquals("/api/prism/history?days=7&marks=240", server.takeRequest().path)
        now += 14 * 60_000L
        repository.loadMarks()
        assertEquals(1, server.requestCount)
        now += 60_000L
        server.enqueue(MockResponse().setResponseCode(404))
        assertEquals(listOf(1, 2), repository.loadMarks().map { it.rows })
        now += 4 * 60_000L
        repository.loadMarks()
        assertEquals(2, server.requestCount)
        now += 60_000L
        server.enqueue(marks(3))
        assertEquals(listOf(3), repository.loadMarks().map { it.rows })
    }

    @Test
    fun aFailedBoardIsWordedAndNotKept() = runBlocking {
        val repository = BoardRepository(AppNetwork.api(server.url("/").toString(), cacheDir)) { now }
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(200).setBody("[]"))
        server.enqueue(MockResponse().setBody("""{"source":"s","state":"held","at":"x","rows":[{"chain":"c","slug":"a","symbol":"A","priceUsd":1.5},{"chain":"c","slug":"b","symbol":"B"}]}"""))
        assertEquals(Failed("No stored board is kept for that reading. Try another reading."), repository.loadBoard(now))
        assertEquals(Failed("The stored board came back in a form this app cannot read. Try another reading."), repository.loadBoard(now))
        // Rows without a price are left out.
        assertEquals(listOf("a"), (repository.loadBoard(now) as Read).board.rows.map { it.slug })
        assertEquals(3, server.requestCount)
    }
}
