package app.market

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.dashboard.Investigation
import app.dashboard.InvestigationSignal
import app.dashboard.ProviderLabels
import app.dashboard.ScreenReport
import app.main.PrismContentLambda
import app.quote.AlertResult
import app.quote.Unavailable
import app.quote.dataOrNull
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.compose
import app.ui.components.ErrorMessage
import app.ui.components.RoomCard
import java.time.Instant

/*
 * An address screening in the lookup (LookupScreen.kt): its state, the verdict, the signals, what
 * the screening cannot see and who was asked.
 */

/**
 * Adds the items of [investigation] (the screening of [phrase]) to the list: the state of the
 * screening, then, when it carries one, [withVerdict] the verdict and the signals and [withSources]
 * what it cannot see and its sources. An unavailable screening with nothing kept offers
 * [onInvestigate] to try again.
 */
fun investigationItems(
    scope: LazyListScope,
    investigation: AlertResult,
    now: Instant,
    phrase: String,
    @Suppress("UNUSED_PARAMETER") onOpenAddress: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") onOpenSettings: () -> Unit,
    onInvestigate: () -> Unit,
    withVerdict: Boolean,
    withSources: Boolean,
) {
    val result = investigation.dataOrNull() as Investigation?
    if (result == null) {
        scope.item(key = "investigation-error") {
            ErrorMessage(
                "Could not screen $phrase",
                (investigation as? Unavailable)?.reason ?: "Nothing came back.",
                withScreenPadding(Modifier),
                onRetry = onInvestigate,
            )
        }
        return
    }
    // A screening kept on this device (the providers did not answer) says so first.
    if (investigation is app.quote.Cached) {
        scope.item(key = "investigation-kept") { NoAnswerItem(investigation, now, 0)(this, currentComposer, 0) }
    } else {
        scope.item(key = "investigation-status") { NoAnswerItem(investigation, now, 1)(this, currentComposer, 0) }
    }
    if (withVerdict) {
        scope.item(key = "investigation-verdict") { VerdictCard(investigation, result, now)(this, currentComposer, 0) }
        val active = result.activeSignals
        if (active.isNotEmpty()) {
            scope.items(active, key = { "signal-" + it.label }) { signal -> SignalRow(signal) }
        } else {
            // No signal raised: the first commit's note says so (ResultsStatusItem, mode 2).
            scope.item(key = "investigation-no-signal") { ResultsStatusItem(result, 2)(this, currentComposer, 0) }
        }
    }
    if (withSources) {
        // What the screening cannot see (PrismContentLambda 3): its limitation, and each provider
        // that did not answer as a gap.
        val gaps = ArrayList(result.sources.filter { it.status != "answered" }.map { "${it.provider}: ${it.detail}" })
        scope.item(key = "investigation-limits") {
            RoomCard(withScreenPadding(Modifier)) {
                PrismContentLambda(RoomTheme.roles(currentComposer).roles, ScreenReport(result.limitation, ""), gaps, 3).invoke(null, currentComposer, 0)
            }
        }
        scope.item(key = "investigation-sources") {
            RoomCard(withScreenPadding(Modifier)) {
                Text("Who was asked", color = RoomTheme.colors.textPrimary, style = TypeScale.title)
                for (source in result.sources) {
                    Text("${source.provider} (${source.status}) ${source.detail}", color = RoomTheme.colors.muted, style = TypeScale.body)
                }
                Text(
                    "Screened across ${ProviderLabels.providerCountLabel(result.providerCount)}.",
                    color = RoomTheme.colors.muted,
                    style = TypeScale.caption,
                )
            }
        }
    }
}

/** One signal of a screening: its label, severity and what the provider said. */
@Composable
private fun SignalRow(signal: InvestigationSignal) {
    Column(withScreenPadding(Modifier), verticalArrangement = Arrangement.spacedBy(Spacing.xxs)) {
        Text("${signal.label} \u00b7 ${signal.severity}", color = RoomTheme.colors.textPrimary, style = TypeScale.body)
        Text("${signal.detail} [${signal.source}]", color = RoomTheme.colors.muted, style = TypeScale.caption)
    }
}

/** The state of a screening above its results: how old it is and who answered. */
fun StatusHeader(screening: AlertResult, timestamp: Instant, modifier: Modifier, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
    compose(composer) {
        Text(readSource(screening, timestamp), modifier.then(withScreenPadding(Modifier)), color = RoomTheme.colors.muted, style = TypeScale.caption)
    }
}

/** The screening items' shared pieces. */
object ScreeningSingletons {
    /** The icon of the kept-screening notice. */
    @JvmField
    val noticeIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Info, contentDescription = null) }
}

/** An unchecked signal in words: "Label (source): detail". */
fun describeSignal(signal: InvestigationSignal): String = "${signal.label} (${signal.source}): ${signal.detail}"

/** Labels as a sentence: "a", "a and b", "a, b and c". */
fun joinAsSentence(labels: List<String>): String = when (labels.size) {
    0 -> ""
    1 -> labels[0]
    else -> labels.dropLast(1).joinToString(", ") + " and " + labels.last()
}

/** What the signals' providers said, distinct and in order, in brackets; empty when they said nothing. */
fun joinSignalTexts(signals: List<InvestigationSignal>): String =
    signals.map { it.detail }.filter { it.isNotBlank() }.distinct().joinToString("; ").let { if (it.isEmpty()) it else "($it)" }
