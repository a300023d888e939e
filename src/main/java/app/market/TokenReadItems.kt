package app.market

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.main.PrismContentLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import app.dashboard.MarketAsset
import app.dashboard.MarketMatch
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.quote.dataOrNull
import app.quote.formatCompactUsd
import app.quote.formatUsd
import app.token.LookalikeMatch
import app.ui.AppTextField
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.components.AppComponents
import app.ui.components.RoomCard
import app.ui.components.StatusChip
import app.uikit.UiSupport
import components.formatAgo
import java.time.Instant
import java.util.Locale

/*
 * The items of a token read in the lookup (LookupScreen.kt, token mode): who the token is, Prism's
 * read of it, its figures and chart, the screener's depth, its evidence and what the read cannot see.
 */

/** The token's identity (1), its price chart (2) or what to check next (0). */
class RoomEvidenceDtoCompanion(private val asset: MarketAsset, private val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (kind) {
            1 -> Column(withScreenPadding(Modifier), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text("${asset.name} (${asset.symbol})", color = RoomTheme.colors.textPrimary, style = TypeScale.title)
                Text(
                    listOf(chainLabel(asset.chain), asset.category, formatUsd(asset.priceUsd)).filter { it.isNotBlank() }.joinToString(" \u00b7 "),
                    color = RoomTheme.colors.muted,
                    style = TypeScale.body,
                )
            }

            2 -> {
                val series = asset.series
                val line = RoomTheme.colors.accent.base
                Canvas(withScreenPadding(Modifier).fillMaxWidth().height(96.dp)) {
                    val low = series.min()
                    val span = (series.max() - low).takeIf { it > 0.0 } ?: 1.0
                    val path = Path()
                    series.forEachIndexed { index, value ->
                        val point = Offset(
                            size.width * index / (series.size - 1),
                            (size.height * (1.0 - (value - low) / span)).toFloat(),
                        )
                        if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
                    }
                    drawPath(path, line, style = Stroke(width = 2.dp.toPx()))
                }
            }

            // What to check next closes the evidence card: the first commit's SectionItem, kind 0.
            else -> SectionItem(asset, 0).invoke(scope, currentComposer, 0)
        }
    }
}

/** Prism's read of the token (2) or its figures (3), with the age and source of the read. */
class PrismScreenLambdaVerdict(
    private val token: AlertResult,
    private val asset: MarketAsset,
    private val now: Instant,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
        RoomCard(withScreenPadding(Modifier)) {
            if (kind == 2) {
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    StatusChip("Prism ${asset.prismScore}")
                    StatusChip("Risk ${asset.riskLevel}")
                }
                Text(asset.read, color = RoomTheme.colors.textPrimary, style = TypeScale.body)
                asset.disagreement?.let { Text("Providers disagree: $it", color = RoomTheme.colors.warning.content, style = TypeScale.caption) }
                Text(readSource(token, now), color = RoomTheme.colors.muted, style = TypeScale.caption)
            } else {
                figure("Price", formatUsd(asset.priceUsd))
                figure("Market cap", formatCompactUsd(asset.marketCapUsd))
                figure("Volume 24h", formatCompactUsd(asset.volume24hUsd))
                figure("1h \u00b7 24h \u00b7 7d", listOf(asset.change1hPercent, asset.change24hPercent, asset.change7dPercent)
                    .joinToString(" \u00b7 ") { AppComponents.formatPercentChange(it) })
                figure("Anomaly", asset.anomalyScore.toString())
            }
        }
    }

    @Composable
    private fun figure(label: String, value: String) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = RoomTheme.colors.muted, style = TypeScale.body)
            Text(value, color = RoomTheme.colors.textPrimary, style = TypeScale.body)
        }
    }
}

/** The screener's depth for the token (kind 1): liquidity, net flow and holders. */
class AddressDepthLambda(private val depth: AlertResult, private val now: Instant, @Suppress("unused") private val kind: Int) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
        val match = depth.dataOrNull() as MarketMatch?
        RoomCard(withScreenPadding(Modifier)) {
            if (match == null) {
                Text("Depth", color = RoomTheme.colors.textPrimary, style = TypeScale.title)
                Text((depth as? Unavailable)?.reason ?: "The screener has no row for this token.", color = RoomTheme.colors.muted, style = TypeScale.body)
            } else {
                // Liquidity, net flow, holders and venues with their freshness (PrismContentLambda 5).
                PrismContentLambda(match, depth, now, 5).invoke(null, currentComposer, 0)
            }
        }
    }
}

/**
 * One line of the token's evidence, drawn by [ChoiceRow] at its place in the asset's evidence: the last
 * line closes the card unless a next step ([hasNextStep]) follows.
 */
@Composable
fun LazyItemScope.EvidenceRow(entry: String, asset: MarketAsset, hasNextStep: Boolean) {
    ChoiceRow(asset.evidence, asset, hasNextStep).invoke(this, asset.evidence.indexOf(entry), currentComposer, 0)
}

/**
 * The form to screen an address: the chain, the target, paste and scan, and the message of the last
 * attempt (or the address the typed one resembles).
 */
class RoomDetailResponseDtoCompanion(
    private val form: LookupForm,
    private val busy: Boolean,
    private val lookalike: LookalikeMatch?,
    private val message: String?,
    private val onChain: (String) -> Unit,
    private val onTarget: (String) -> Unit,
    private val onPaste: () -> Unit,
    private val onScan: () -> Unit,
    /** Screens the typed address; the form shows the action only when given one. */
    private val onScreen: (() -> Unit)? = null,
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
        RoomCard(withScreenPadding(Modifier)) { LookupFormFields(form, busy, lookalike, message, onChain, onTarget, onPaste, onScan, onScreen) }
    }
}

/** The address form's fields (see [RoomDetailResponseDtoCompanion]). */
@Composable
internal fun LookupFormFields(
    form: LookupForm,
    busy: Boolean,
    lookalike: LookalikeMatch?,
    message: String?,
    onChain: (String) -> Unit,
    onTarget: (String) -> Unit,
    onPaste: () -> Unit,
    onScan: () -> Unit,
    onScreen: (() -> Unit)? = null,
) {
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        for (chain in app.ui2.supportedChains) {
            app.ui.components.StatusChip(chainLabel(chain), form.chain == chain, { onChain(chain) })
        }
    }
    AppTextField(form.target, onTarget, Modifier.fillMaxWidth(), label = "Address", enabled = !busy)
    lookalike?.let { Text("This looks like ${it.address}. Check every character.", color = RoomTheme.colors.warning.content, style = TypeScale.caption) }
    message?.let { Text(it, color = RoomTheme.colors.danger.content, style = TypeScale.caption) }
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        UiSupport.ActionButton("Paste", onPaste, style = ButtonStyle.Outline, size = ButtonSize.Small)
        UiSupport.ActionButton("Scan", onScan, style = ButtonStyle.Outline, size = ButtonSize.Small)
        if (onScreen != null && form.target.isNotBlank()) UiSupport.ActionButton("Screen", onScreen, size = ButtonSize.Small)
    }
}

/** What a token read cannot see, and the form to screen the token's contract instead. */
fun WalletCardContent(
    token: AlertResult,
    asset: MarketAsset,
    form: LookupForm,
    busy: Boolean,
    lookalike: LookalikeMatch?,
    message: String?,
    onChain: (String) -> Unit,
    onTarget: (String) -> Unit,
    onPaste: () -> Unit,
    onScan: () -> Unit,
    onScreen: (() -> Unit)? = null,
): @Composable LazyItemScope.() -> Unit = {
    // The read's limits with the toggle of the address form (PrismContentLambda 4), then the form.
    val formOpen = rememberSaveable { mutableStateOf<Any?>(false) }
    RoomCard(withScreenPadding(Modifier)) {
        PrismContentLambda(RoomTheme.roles(currentComposer).roles, asset, formOpen, 4).invoke(null, currentComposer, 0)
        if (formOpen.value == true) LookupFormFields(form, busy, lookalike, message, onChain, onTarget, onPaste, onScan, onScreen)
    }
}

/** Where a read came from and how old it is: "Live · 2m ago · provider", "Kept · …", or why there is none. */
internal fun readSource(result: AlertResult, now: Instant): String = when (result) {
    is Live -> "Live \u00b7 ${formatAgo(result.at, now)} \u00b7 ${result.provider}"
    is Cached -> "Kept on this device \u00b7 ${formatAgo(result.at, now)} \u00b7 ${result.provider}"
    is Unavailable -> result.reason
}

/** A chain's name as the lookup shows it: "bsc" is "BSC", the others are capitalised. */
internal fun chainLabel(chain: String): String =
    if (chain == "bsc") "BSC" else chain.replaceFirstChar { it.titlecase(Locale.ROOT) }
