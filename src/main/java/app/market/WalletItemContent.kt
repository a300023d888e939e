package app.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.boot.FunctionReferenceAdapter
import app.dashboard.CaseFile
import app.sync.DelegatedCallback

/** content slot that renders the wallet card inside the list. */
fun WalletItemContent(
    state: WalletState,
    expanded: Boolean,
    caseFile: CaseFile,
    caseId: String,
    onCopy: FunctionReferenceAdapter,
    onShare: FunctionReferenceAdapter,
    action: DelegatedCallback,
    onClose: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
  showCard(state, expanded, caseFile, caseId, onCopy, onShare, action, onClose, Modifier.withScreenPadding())
}
