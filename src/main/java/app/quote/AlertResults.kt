package app.quote

import app.dashboard.PrismSnapshot

/** The value carried: the live or cached one, or the last known one when unavailable. */
fun AlertResult.dataOrNull(): Any? = when (this) {
    is Live -> value
    is Cached -> value
    is Unavailable -> lastKnown?.value
}

/** The carried value when it is a market snapshot. */
fun AlertResult.snapshotOrNull(): PrismSnapshot? = dataOrNull() as? PrismSnapshot
