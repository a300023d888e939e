package app.rewind

import app.dashboard.MarketAsset
import app.dashboard.MarketBreadth
import app.dashboard.Momentum
import app.dashboard.PrismSnapshot
import app.dashboard.RegimeTone
import app.net.AppNetwork
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewindStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dir = File(context.noBackupFilesDir, "board-rewind")
    private val hour = 3_600_000L
    private val newest = System.currentTimeMillis() / hour * hour

    private fun store() = RewindStore(context, AppNetwork.json)

    private fun asset(slug: String, series: List<Double> = listOf(1.0, 2.0)) = MarketAsset(
        slug, slug.uppercase(), slug, "ethereum", "L1", 2.0, 10.0, 5.0, 50.0, 0.1, 1.0, 2.0, 70, "Low", Momentum.Reversing, 12,
        read = "read", nextCheck = "next", evidence = listOf("e"), href = "/prism/$slug", series = series,
    )

    private fun snapshot(at: Long, board: List<MarketAsset> = listOf(asset("eth"))) = PrismSnapshot(
        Instant.ofEpochMilli(at), "market file", "live", board.size, "Risk-on", "", "", RegimeTone.Positive, "",
        MarketBreadth(1, 0, 0, 100, 1.0, 1.0, 5.0, 100.0), emptyList(), emptyList(), emptyList(), emptyList(), board, emptyList(), 10.0,
        board.size, emptyList(),
    )

    @Test
    fun aReadingIsStoredInItsFileAndReadBack() = runBlocking {
        dir.mkdirs()
        val leftover = File(dir, "1.json.gz.tmp").apply { writeText("cut short") }
        val series = List(40) { it.toDouble() }
        assertTrue(store().addReading(snapshot(newest, listOf(asset("eth", series), asset("eth"), asset("sol")))))
        assertFalse(leftover.exists())

        // Another store on the same folder, as after a restart.
        val reopened = store()
        assertEquals(listOf(newest to 2), reopened.marks.first().map { it.at to it.rows })
        val reading = reopened.readEntry(newest)!!
        assertEquals("Risk-on", reading.mark.regime)
        val eth = reading.assets.first()
        // Sixteen points, evenly spaced, keeping the first and the last.
        assertEquals(16, eth.series.size)
        assertEquals(0.0 to 39.0, eth.series.first() to eth.series.last())
        assertEquals(asset("eth", eth.series).copy(read = "", nextCheck = "", evidence = emptyList(), href = ""), eth)
        // An empty board and a second reading at the same time are not stored.
        assertFalse(reopened.addReading(snapshot(newest + 1, emptyList())))
        assertFalse(reopened.addReading(snapshot(newest)))
        assertTrue(File(dir, "$newest.json.gz").exists())
    }

    @Test
    fun retentionKeepsAWeekThinnedToHoursOutsideTheLastDay() = runBlocking {
        val store = store()
        val kept = listOf(newest - 30 * hour + 20 * 60_000, newest - 2 * hour + 10 * 60_000, newest - 2 * hour + 20 * 60_000, newest)
        store.addReading(snapshot(newest))
        for (at in listOf(newest - 8 * 24 * hour, newest - 30 * hour + 10 * 60_000) + kept.dropLast(1)) store.addReading(snapshot(at))
        assertEquals(kept, store.marks.first().map { it.at })
        assertEquals((kept.map { "$it.json.gz" } + "index.json").toSet(), dir.list()!!.toSet())
        assertEquals(null, store.readEntry(newest - 30 * hour + 10 * 60_000))
    }

    @Test
    fun atMost240ReadingsOf400Rows() = runBlocking {
        val store = store()
        store.addReading(snapshot(newest - 241 * 60_000L, List(401) { asset("a$it") }))
        assertEquals(400, store.marks.first().single().rows)
        for (i in 240 downTo 0) store.addReading(snapshot(newest - i * 60_000L))
        val marks = store.marks.first()
        assertEquals(240 to newest - 239 * 60_000L, marks.size to marks.first().at)
    }
}
