package app.core

import androidx.compose.foundation.layout.ColumnScope
import app.quote.AlertResult
import app.quote.dataOrNull
import java.time.Instant

/** The scope a card lays its content out in. */
typealias CardScope = ColumnScope

private val addressPattern = Regex("0x[0-9a-fA-F]{40}|[1-9A-HJ-NP-Za-km-z]{32,44}")

/** [text] with each chain address in it cut to its first six and last four characters. */
fun ShortAddress(text: String): String = addressPattern.replace(text) { app.view.shortAddress(it.value) }

/** How long before [now] [then] was: "just now", "5 min ago". */
fun relativeTime(then: Instant, now: Instant): String = app.device.relativeTime(then, now)

/** The value [state] carries when it is a [T]: a reading's data, or the state itself. */
inline fun <reified T> valueOrNull(state: Any): T? = ((state as? AlertResult)?.dataOrNull() ?: state) as? T
