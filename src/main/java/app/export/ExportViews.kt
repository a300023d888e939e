package app.export

import androidx.compose.runtime.Composer
import app.dashboard.ApiKey
import app.dashboard.Tape
import app.quote.AlertResult
import app.ui.compose
import java.time.Instant

/*
 * The export screen's pieces LambdaDispatcher (kinds 18-20) restarts, under the object names it calls.
 */

object ExportCharts {
    /** The tape's summary by kind over [entries] ([WatchContentCalls.ChangeRow]). Compiled form. */
    fun sourceChart(tape: Tape, entries: List<*>, now: Instant, composer: Composer, changed: Int) =
        WatchContentCalls.ChangeRow(tape, entries, now, composer, changed)
}

object ExportRows {
    /** The active API keys, each revocable ([ApiKeysContent]). Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun quoteRow(keys: AlertResult, now: Instant, onRevoke: (Any?) -> Unit, composer: Composer, changed: Int) =
        compose(composer) { ApiKeysContent(keys, now, onRevoke) }

    /** One API key with its revoke action ([ApiKeyRow]). Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun fieldRow(key: ApiKey, now: Instant, onRevoke: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { ApiKeyRow(key, now, onRevoke) }
}
