package app.mapping

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.PathMeasure
import app.clipboard.ClipboardEmpty
import app.clipboard.ClipboardNoAddress
import app.clipboard.ClipboardPrivate
import app.clipboard.ClipboardRead
import app.dashboard.UserSession
import app.quote.RequestState
import com.ixrerio.world.data.remote.dto.DexPoolDto
import com.ixrerio.world.data.rewind.RewindMark
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow

/** The sign-out scheduling under the class name its caller uses. */
object LogoutScheduler {
    fun enqueueLogoutWorker(application: Application, session: UserSession) = app.mapping.enqueueLogoutWorker(application, session)
}

/** The request-state helpers under the class name their callers use. */
object RequestStateUtils {
    fun resetState(state: MutableStateFlow<RequestState>) = state.resetState()
}

object PathMeasures {
    /** A new, empty path measure. */
    fun newPathMeasure(): PathMeasure = PathMeasure()
}

object PoolLabels {
    /** The pool's exchange as shown: its name, else its id. */
    fun label(pool: DexPoolDto): String = pool.dex.ifBlank { pool.dexId }
}

/** Why a clipboard read gave no address, as the paste actions word it. */
fun clipboardMessage(read: ClipboardRead): String? = when (read) {
    ClipboardNoAddress -> "No wallet or token address on the clipboard."
    ClipboardEmpty -> "The clipboard is empty."
    ClipboardPrivate -> "The clipboard holds something marked private, so it was not read."
    else -> null
}

/** [count] with its noun: 1 gives "1 room", any other count "n rooms". */
fun countOf(count: Int, noun: String): String = formatCount(count, noun)

fun pluralize(singular: String, count: Int, many: String): String = pluralize(singular, count.toLong(), many)

/** How long before [now] [at] was, as "5m ago", or "just now". */
fun formatRelative(at: Instant, now: Instant): String = app.view.formatTime(at, now)

/** An address cut to its first six and last four characters. */
fun shortAddress(address: String): String = app.view.shortAddress(address)

/** The clock's time, stepping once per minute. */
@Composable
fun currentMinute(): Instant = app.view.currentMinute()

/** One mark per [bucketMillis]-wide time bucket: the newest in each. */
fun List<RewindMark>.groupAndPickMax(bucketMillis: Long): List<RewindMark> =
    groupBy { it.at / bucketMillis }.values.mapNotNull { bucket -> bucket.maxByOrNull { it.at } }
