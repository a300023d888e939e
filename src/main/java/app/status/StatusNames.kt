package app.status

import app.main.ReadingSaid
import app.main.toReadingSaid
import app.quote.AlertResult
import app.quote.BoardAlerts
import app.quote.Live
import com.ixrerio.world.design.QuoteStatusIndicators
import java.time.Instant

/** Where a workspace's figures stand: the reading's result. */
typealias ConnectionStatus = AlertResult

/** A read that is current: a live result. */
typealias Loaded = Live

/** What a loaded read holds. */
val Loaded.data: Any? get() = value

/**
 * A notice shown above a read: its [message], whether it reports an [error], and whether signing
 * in is what it asks for ([signIn]).
 */
data class Notice(val message: String, val error: Boolean, val signIn: Boolean)

/** The state the board's status row shows for [alerts]. */
fun boardStatus(alerts: BoardAlerts) = QuoteStatusIndicators.displayedStatus(alerts as AlertResult)

/** A read of the figures as the offline notice takes it: what [said] of it, and when it was last read (null: never). */
class ReadStatus(val said: ReadingSaid, val lastReadAt: Instant?)

/** The figures' read for [connected], last read at [lastReadAt] (null: never), as of [now]: [toReadingSaid]. */
fun readStatus(connected: Boolean, lastReadAt: Instant?, now: Instant): ReadStatus =
    ReadStatus(toReadingSaid(connected, lastReadAt, now), lastReadAt)
