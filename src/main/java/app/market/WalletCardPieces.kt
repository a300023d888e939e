package app.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.boot.FunctionReferenceAdapter
import app.chain.WalletReading
import app.chain.WalletSummary
import app.dashboard.CaseDetails
import app.dashboard.CaseFile
import app.sync.DelegatedCallback
import app.ui.RoomTheme
import app.ui.SectionTitle
import app.ui.Spacing
import app.ui.TypeScale
import java.util.Locale

/*
 * What the wallet cards of WalletCardContent.kt and WalletItemContent.kt draw: a wallet's read on its
 * case, and the holdings section above it.
 */

/** A wallet's read on its case page. */
typealias WalletState = WalletReading

/**
 * The wallet's read: its summary, when it was read once [expanded], and the actions to copy it,
 * share it, open it ([action] with the case) and close the card.
 */
@Composable
fun LazyItemScope.showCard(
    state: WalletState,
    expanded: Boolean,
    caseFile: CaseFile,
    caseId: String,
    onCopy: FunctionReferenceAdapter,
    onShare: FunctionReferenceAdapter,
    action: DelegatedCallback,
    onClose: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.lineGap)) {
        Text(state.summary, color = RoomTheme.colors.textPrimary, style = TypeScale.body)
        if (expanded) Text("Read ${state.readAt} for case $caseId", color = RoomTheme.colors.muted, style = TypeScale.body)
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
            TextButton(onClick = { onCopy() }) { Text("Copy") }
            TextButton(onClick = { onShare() }) { Text("Share") }
            TextButton(onClick = { action(caseFile) }) { Text("Open") }
            TextButton(onClick = onClose) { Text("Close") }
        }
    }
}

/** The wallet's holdings ([summary]): how many and their value, above its read. */
@Composable
fun LazyItemScope.showHoldingsSection(
    summary: WalletSummary,
    @Suppress("UNUSED_PARAMETER") details: CaseDetails,
    state: WalletState,
    expanded: Boolean,
    caseFile: CaseFile,
    caseId: String,
    onCopy: FunctionReferenceAdapter,
    onShare: FunctionReferenceAdapter,
    action: DelegatedCallback,
    onClose: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.lineGap)) {
        SectionTitle("Holdings")
        val total = String.format(Locale.ROOT, "%,.0f", summary.totalValueUsd)
        Text("${summary.holdings.size} holdings on ${summary.chain}, $$total", color = RoomTheme.colors.textPrimary, style = TypeScale.body)
        showCard(state, expanded, caseFile, caseId, onCopy, onShare, action, onClose, Modifier)
    }
}

/** The address field's trailing action: clears the typed address. */
@Composable
fun TrailingAction(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text("Clear") }
}
