/*
 * Renders the holdings screen and its parts with Compose: a bar summarising the priced share, one
 * row per holding, a section card and a chain header. holdingsScreen collects the wallet view
 * model's flows and opens the wallet whenever the address argument changes. It gives the scaffold
 * and the haptic report the state only once that state holds a portfolio. holdingRow divides each
 * value by the caller's total and scales its bar to the caller's largest value, so both figures
 * have to come from the same list of holdings. contentPadding supplies the bottom gap for the last
 * row.
 */
@file:JvmName("HoldingsComposablesKt")
@file:JvmMultifileClass

package app.ui2

import app.dashboard.Holding
import app.dashboard.PortfolioRead

import app.holdings.HoldingsContent

import app.mapping.CaptionText
import app.mapping.ScreenScaffold
import app.mapping.sectionItem

import app.market.HoldingsSectionBody

import app.quote.AlertResult
import app.quote.dataOrNull
import app.quote.formatUsd
import app.quote.sentenceCase

import app.theme.ChainHeadline
import app.theme.ShadowStyle

import app.ui.ClaimStatus
import app.ui.LocalCommitEventSink
import app.ui.RoomComponents
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.rememberHapticReporter

import app.ui.components.HeaderSurface
import app.ui.components.RoomCard
import app.ui.components.SourceBadge
import app.ui.components.StatusChip
import app.ui.components.formatPercent

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel

import java.util.Locale

val supportedChains: List<String> = listOf(
"ethereum",
"solana",
"base",
"bsc",
"polygon",
"avalanche",
)

/**
 * Clamps pricedShare to 0..1, so 1.3 draws a full bar and -0.2 an empty one. The caption switches
 * to the all-priced sentence only when unpricedCount is exactly zero, whatever pricedShare says.
 */
@Composable
fun pricedSummary(
pricedShare: Double,
pricedCount: Int,
unpricedCount: Int,
) {
    val roles = RoomTheme.roles
    val unpricedColor = RoomComponents.statusColors.unpriced
    val trackColor = roles.track
    val accent = roles.accent
    val fraction = pricedShare.coerceIn(0.0, 1.0).toFloat()
    val summary = if (unpricedCount == 0) {
        "Every holding is priced."
    } else {
        "$pricedCount priced, $unpricedCount with no price Prism can vouch for."
    }
    // The bar and caption read as one node carrying the summary text.
    Column(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = summary
            // Exposes the same clamped fraction as a progress value in the 0..1 range, so the
            // spoken text and the drawn split agree.
            progressBarRangeInfo = ProgressBarRangeInfo(fraction, 0f..1f)
        },
        verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
    ) {
        Canvas(Modifier.fillMaxWidth().height(Spacing.small)) {
            drawRect(trackColor)
            drawRect(accent.fill, size = Size(size.width * fraction, size.height))
            // The unpriced segment starts where the priced fill ends. On a 200 px bar with
            // fraction 0.6, the fill covers 0 to 120 and this segment covers 120 to 200.
            drawRect(
                unpricedColor,
                topLeft = Offset(size.width * fraction, 0f),
                size = Size(size.width * (1f - fraction), size.height),
            )
        }
        CaptionText(summary, color = roles.textSecondary)
    }
}

/**
 * When style.isLast is set, the bottom gap is added before sectionItem, so it sits outside
 * whatever sectionItem applies to the row.
 */
@Composable
fun holdingRow(
holding: Holding,
totalValue: Double,
largestValue: Double,
style: ShadowStyle,
) {
    // The row shows the asset name (with a "NATIVE" marker for native holdings), its chain and
    // amount, and its value. A priced row adds its share of the total value with a bar scaled to
    // the largest holding; an unpriced row shows the source's stated reason instead.
    val roles = RoomTheme.roles
    val value = holding.valueUsd
    // The share is a percentage of the total: 250 out of 1000 gives 25.0. It is null for an
    // unpriced holding or when the total is zero or less, so there is never a division by zero.
    val share = if (value != null && totalValue > 0.0) value / totalValue * 100 else null
    val fillColor = RoomComponents.statusColors.share
    val trackColor = roles.track
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (style.isLast) contentPadding() else Modifier)
            .sectionItem(style)
            .padding(horizontal = Spacing.rowHorizontal, vertical = Spacing.rowVertical),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.tiny),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(holding.name, color = roles.textPrimary, maxLines = 1, style = TabularTextStyles.name)
                    if (holding.isNative) {
                        Text("NATIVE", color = roles.textTertiary, style = TabularTextStyles.badge)
                    }
                }
                // Large amounts drop the decimals; small ones keep up to six without trailing zeros.
                val amountText = if (holding.hasAmount) {
                    val amount = holding.amount
                    // For example, 12345.678 becomes "12,346" and 3.14159 becomes "3.14". 0.00123
                    // formats as "0.001230" and is trimmed to "0.00123". 0.0000001 formats as
                    // "0.000000", which trims to "0." and then to "0". A negative amount also
                    // shows "0".
                    when {
                        amount >= 1000.0 -> String.format(Locale.US, "%,.0f", amount)
                        amount >= 1.0 -> String.format(Locale.US, "%,.2f", amount)
                        amount > 0.0 -> String.format(Locale.US, "%.6f", amount).trimEnd('0').trimEnd('.')
                        else -> "0"
                    }
                } else {
                    "Amount unknown"
                }
                Text(
                    "${holding.chain} \u00b7 $amountText",
                    color = roles.textTertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TabularTextStyles.caption,
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.tiny),
                horizontalAlignment = Alignment.End,
            ) {
                // An unpriced holding shows a watch-status chip in place of a dollar value and a
                // source badge.
                if (value == null) {
                    StatusChip("No price", status = ClaimStatus.Watch)
                } else {
                    Text(formatUsd(value), color = roles.textPrimary, style = TabularTextStyles.value)
                    SourceBadge(holding.priceSource)
                }
            }
        }
        if (value == null) {
            val reason = holding.unpricedReason
            if (reason != null) {
                CaptionText(
                    sentenceCase(reason).trim().trimEnd('.') + ". Not counted in the total.",
                    color = roles.textSecondary,
                    maxLines = Int.MAX_VALUE,
                )
            }
        } else if (share != null && largestValue > 0.0) {
            // The bar is relative to the largest holding, while the caption is relative to the
            // total. A holding of 250 with a largest of 500 and a total of 1000 draws a half-full
            // bar labelled 25%.
            val fraction = (value / largestValue).coerceIn(0.0, 1.0).toFloat()
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The empty semantics block hides the bar from accessibility services, leaving the
                // caption beside it to carry the figure.
                Canvas(Modifier.weight(1f).height(Spacing.extraSmall).clearAndSetSemantics { }) {
                    drawRect(trackColor)
                    drawRect(fillColor, size = Size(size.width * fraction, size.height))
                }
                CaptionText(
                    if (share >= 1.0) formatPercent(share) + "% of value" else "under 1%",
                    color = roles.textSecondary,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * The portfolio, address, selection, refreshing, sort and message flows are each collected into
 * State here and passed down as they are.
 */
@Composable
fun holdingsScreen(
walletAddress: String?,
walletLabel: String?,
onBuildRule: (String, String) -> Unit,
modifier: Modifier = Modifier,
viewModel: WalletViewModel = hiltViewModel(),
onBack: () -> Unit,
) {
    val portfolioState = viewModel.portfolio.collectAsState()
    val address = viewModel.address.collectAsState()
    val selection = viewModel.selection.collectAsState()
    val refreshing = viewModel.refreshing.collectAsState()
    val sortMode = viewModel.sortMode.collectAsState()
    val message = viewModel.message.collectAsState()
    val commitSink = LocalCommitEventSink.current
    val hapticReporter = rememberHapticReporter()
    val portfolio = portfolioState.value.dataOrNull()
    // Only hand the state on once it carries a portfolio.
    val shownState = if (portfolio == null) null else portfolioState.value
    // Keyed on shownState, so a report runs each time a different portfolio-bearing state arrives.
    // States without data all collapse to the single key null.
    LaunchedEffect(shownState) {
        hapticReporter.report(shownState)
    }
    LaunchedEffect(walletAddress) {
        // The selection is read once, when the effect launches. Later selection changes do not
        // reopen the wallet; only a new walletAddress does.
        viewModel.open(walletAddress, walletLabel, selection.value)
    }
    // The scaffold receives shownState rather than the raw state, so it sees null until a
    // portfolio exists.
    ScreenScaffold(
        "Holdings",
        modifier,
        onBack,
        shownState,
        refreshing.value,
        viewModel::read,
        false,
        null,
    ) {
        // The State holders themselves are passed, not their values, so the reads happen inside
        // HoldingsContent.
        HoldingsContent(
            commitSink,
            portfolio,
            onBuildRule,
            viewModel,
            selection,
            address,
            refreshing,
            message,
            sortMode,
            portfolioState,
        )
    }
}

/**
 * Wraps HoldingsSectionBody in a full-width card, passing the theme roles along with the text
 * fields and callbacks in that body's parameter order.
 */
@Composable
fun holdingsSection(
title: String,
subtitle: String,
selected: Boolean,
actionLabel: String,
onTitleChange: (String) -> Unit,
onSubtitleChange: (String) -> Unit,
onAction: () -> Unit,
onToggle: () -> Unit,
onDismiss: () -> Unit,
modifier: Modifier,
) {
    val roles = RoomTheme.roles
    RoomCard(modifier = modifier.fillMaxWidth()) {
        HoldingsSectionBody(
            title,
            onTitleChange,
            actionLabel,
            onAction,
            roles,
            subtitle,
            onSubtitleChange,
            selected,
            onToggle,
            onDismiss,
        )
    }
}

/**
 * Places the headline for the given alert state and portfolio inside a full-width header surface.
 */
@Composable
fun chainHeader(
state: AlertResult,
portfolio: PortfolioRead,
modifier: Modifier,
) {
    HeaderSurface(modifier = modifier.fillMaxWidth()) {
        ChainHeadline(state, portfolio)
    }
}

/**
 * The bottom gap that holdingRow applies to the last item of a section.
 */
fun contentPadding(): Modifier = Modifier.padding(bottom = Spacing.sectionGap)
