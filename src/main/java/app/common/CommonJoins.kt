package app.common

import java.time.Instant
import kotlinx.coroutines.flow.Flow

/** Supplies the array a combine of [flows] collects their latest values into. */
class ArraySupplier(val kind: Int, val flows: Array<out Flow<*>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}

/** An object to lock on. */
class Monitor(val kind: Int)

/** How long before [now] [at] was, as a phrase: "just now", "5m ago"; "never" when nothing was read. */
fun agoPhrase(at: Instant?, now: Instant): String = if (at == null) "never" else app.view.formatTime(at, now)
