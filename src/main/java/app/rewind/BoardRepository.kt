/*
 * Turns API responses into boards and mark lists for the Rewind screens, reusing earlier results
 * where it can. loadBoard maps each outcome to a Read or Failed value, and loadMarks falls back to
 * the previous list, or an empty one, when a fetch yields nothing.
 */
package app.rewind

import app.history.httpErrorMessage
import app.history.markParam
import app.history.toRewindMarks
import app.history.toStoredBoard
import app.mapping.SimpleMessageFetcher
import com.ixrerio.world.data.remote.IxrerioApi
import com.ixrerio.world.data.rewind.RewindMark
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Serves the stored board for a reading and the list of marks, caching both behind a mutex that is
 * never held across a network call. Marks are fetched again after fifteen minutes, or after five when
 * the last fetch failed; a failed board load is not cached.
 */
class BoardRepository(
    private val api: IxrerioApi,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    private val mutex = Mutex()
    private val boardCache = LruMap<Long, StoredBoard>(8, 0.75f, true)
    private var cachedMarks: List<RewindMark>? = null
    /**
     * With a starting value of zero, the first loadMarks call always fetches, since any clock
     * reading at or past it counts as expired.
     */
    private var marksExpireAt: Long = 0L

    suspend fun readCachedBoard(at: Long): StoredBoard? = mutex.withLock { boardCache[at] }

    suspend fun loadBoard(at: Long): PulseContent {
        readCachedBoard(at)?.let { return Read(it) }
        val result: PulseContent = try {
            val response = api.prismHistoryBoard(markParam(at))
            if (!response.isSuccessful) {
                Failed(httpErrorMessage(response.code()))
            } else {
                val dto = response.body()
                if (dto == null) Failed("The stored board came back in a form this app cannot read. Try another reading.")
                else Read(dto.toStoredBoard(at))
            }
        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine stops instead of turning into a Failed result.
            throw e
        } catch (e: IOException) {
            Failed("The stored board could not be read. Check the connection and try again.")
        } catch (e: Exception) {
            Failed("The stored board came back in a form this app cannot read. Try another reading.")
        }
        // Two callers missing the cache for the same mark may both fetch; the later write replaces
        // the earlier board.
        if (result is Read) mutex.withLock { boardCache[at] = result.board }
        return result
    }

    suspend fun loadMarks(): List<RewindMark> {
        val fresh = mutex.withLock {
            // Expired or never-loaded marks give null, which sends the caller to the network.
            if (clock() >= marksExpireAt) null else cachedMarks
        }
        if (fresh != null) return fresh
        val loaded = try {
            val response = SimpleMessageFetcher.fetchMarks(api)
            val dto = response.body()
            if (response.isSuccessful && dto != null) dto.toRewindMarks() else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        return mutex.withLock {
            // A failed fetch keeps the last good list, so a brief outage does not empty the marks.
            val marks = loaded ?: cachedMarks ?: emptyList()
            cachedMarks = marks
            // For example, a failure at clock 1,000,000 sets the expiry to 1,300,000, which is
            // five minutes later.
            marksExpireAt = clock() + if (loaded != null) 15 * 60_000L else 5 * 60_000L
            marks
        }
    }
}
