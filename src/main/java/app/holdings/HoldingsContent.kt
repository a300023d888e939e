package app.holdings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.dashboard.PortfolioRead
import app.market.WalletCardContent
import app.quote.AlertResult
import app.quote.Done
import app.quote.Failed
import app.quote.RequestState
import app.quote.Unavailable
import app.theme.ShadowStyle
import app.ui.HapticType
import app.ui.Haptics
import app.ui.RoomTheme
import app.ui.RoomType
import app.ui.Spacing
import app.ui2.HoldingsSort
import app.ui2.WalletViewModel
import app.ui2.chainHeader
import app.ui2.holdingRow
import app.ui2.pricedSummary
import app.ui2.supportedChains

/**
 * The holdings screen's body: the address and its chain, then, once read, the chain header, the
 * priced share, one row per holding (ordered by [sortMode]), the risk flags and the caveat, and
 * the actions to watch this wallet (its outcome in [message]) and to build an alert rule for it.
 */
@Composable
fun HoldingsContent(
    commitSink: Haptics,
    read: Any?,
    onBuildRule: (String, String) -> Unit,
    viewModel: WalletViewModel,
    selection: State<String>,
    address: State<Any?>,
    refreshing: State<Boolean>,
    message: State<RequestState>,
    sortMode: State<HoldingsSort>,
    portfolioState: State<AlertResult>,
) {
    val roles = RoomTheme.colors
    val portfolio = read as? PortfolioRead
    val input = viewModel.inputFlow.collectAsState()
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.groupGap)) {
        val state = portfolioState.value
        // The first commit's card reads the address: its field, the chain chips, Read it and Watch (the
        // watch's outcome is [message]); before the first read, and when a read fails, the reason shows.
        WalletCardContent(
            input.value,
            viewModel::onInputChanged,
            (state as? Unavailable)?.reason?.takeIf { portfolio == null && !refreshing.value },
            { viewModel.onInputChanged("") },
            roles,
            selection.value,
            { viewModel.chainState.value = it },
            refreshing.value,
            {
                commitSink.perform(HapticType.Press)
                viewModel.submit()
            },
            viewModel::submitWithPreview,
        )(this)
        when (val outcome = message.value) {
            is Done -> outcome.note?.let { Text(it, color = roles.textSecondary, style = RoomType.caption) }
            is Failed -> Text(outcome.reason, color = roles.textSecondary, style = RoomType.caption)
            else -> Unit
        }
        if (portfolio == null) return@Column
        chainHeader(state, portfolio, Modifier)
        pricedSummary(portfolio.coverage, portfolio.pricedCount, portfolio.unpricedCount)
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            HoldingsSort.entries.forEach { sort ->
                FilterChip(
                    selected = sort == sortMode.value,
                    onClick = { viewModel.sortModeState.value = sort },
                    label = { Text(if (sort == HoldingsSort.Value) "By value" else "By name") },
                )
            }
        }
        val rows = when (sortMode.value) {
            HoldingsSort.Value -> portfolio.holdings.sortedByDescending { it.valueUsd ?: -1.0 }
            HoldingsSort.Name -> portfolio.holdings.sortedBy { it.name.lowercase() }
        }
        val largest = rows.maxOfOrNull { it.valueUsd ?: 0.0 } ?: 0.0
        Column {
            rows.forEachIndexed { index, holding ->
                val style = when {
                    rows.size == 1 -> ShadowStyle.Single
                    index == 0 -> ShadowStyle.First
                    index == rows.lastIndex -> ShadowStyle.Last
                    else -> ShadowStyle.Middle
                }
                holdingRow(holding, portfolio.totalValueUsd, largest, style)
            }
        }
        if (portfolio.riskFlags.isNotEmpty()) {
            Text(portfolio.riskFlags.joinToString("\n"), color = roles.textPrimary, style = RoomType.body)
        }
        if (portfolio.caveat.isNotBlank()) {
            Text(portfolio.caveat, color = roles.textSecondary, style = RoomType.caption)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            TextButton(onClick = { onBuildRule(portfolio.chain, portfolio.address) }) { Text("Alert me") }
        }
    }
}
