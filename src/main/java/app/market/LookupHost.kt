package app.market

import app.quote.Unavailable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dashboard.CaseFile
import app.main.PrismContentLambda
import app.boot.FunctionReferenceAdapter
import app.mapping.ScreenScaffold
import app.mapping.shortAddress
import app.rewind.DisplayMode
import app.token.LookalikeMatch
import app.board.SettingsSnapshot
import androidx.compose.runtime.LaunchedEffect
import components.rememberNow

/**
 * The case tab: the lookup of [viewModel]'s read field (the form, an address or a token) and the
 * saved cases. [onOpenCase] opens a saved case by its id; the others open the entities, the
 * settings and the scanner, and the token's parts.
 */
@Composable
fun LookupScreen(
    viewModel: CaseViewModel = viewModel(),
    onOpenCase: (String) -> Unit = {},
    onOpenEntities: (() -> Unit)? = null,
    onOpenSettings: () -> Unit = {},
    onScan: () -> Unit = {},
    onPartsPrimary: ((String, String) -> Unit)? = null,
    onPartsSecondary: ((String, String) -> Unit)? = null,
) {
    val read = viewModel.readState.collectAsState()
    val selection = viewModel.selection.collectAsState()
    val loading = viewModel.loading.collectAsState()
    val clipboardError = viewModel.clipboardError.collectAsState()
    val readError = viewModel.marketReadError.collectAsState()
    val investigation = viewModel.investigation.collectAsState()
    val caseList = viewModel.caseList.collectAsState()
    val reading = viewModel.reading.collectAsState()
    val readResult = viewModel.readResult.collectAsState()
    val provider = viewModel.provider.collectAsState()
    val clipboard = LocalClipboardManager.current
    val now = rememberNow()

    val formState = remember(viewModel) { FlowState(selection, viewModel.selection) }
    val busyState = remember(viewModel) { FlowState(loading, viewModel.loading) }
    val lookalikeState = remember { mutableStateOf<LookalikeMatch?>(null) }
    // A saved case on the same chain that differs from the typed address only in its middle.
    LaunchedEffect(selection.value, caseList.value) {
        val known = SettingsSnapshot(1)(selection.value, caseList.value) as CaseFile?
        lookalikeState.value = known?.let { LookalikeMatch(it.target) }
    }
    // The clipboard's message comes first, then the read's error; the list only reads it.
    val messageState = remember(viewModel) {
        FlowState(
            androidx.compose.runtime.derivedStateOf { clipboardError.value ?: readError.value?.let { (it as? Unavailable)?.reason ?: it.toString() } },
            null,
        )
    }
    val resultState = remember(viewModel) { FlowState(investigation, viewModel.investigation) }
    val casesState = remember(viewModel) { FlowState<List<CaseFile>>(caseList, null) }

    val mode: LookupMode = when (val state = read.value) {
        is Token, is Address -> state
        else -> Parts
    }
    val describe: (String, String) -> String = { chain, target -> "${shortAddress(target)} on ${chainLabel(chain)}" }
    // A saved case's row opens that case by its id.
    val onOpenAddress: (String) -> Unit = onOpenCase
    val onCopy: (String) -> Unit = { clipboard.setText(AnnotatedString(it)) }

    // From a token's or an address's read, back to the empty form (FunctionReferenceAdapter 25).
    val onReset = remember(viewModel) { FunctionReferenceAdapter(0, viewModel, CaseViewModel::class.java, "reset", "reset()V", 0, 25) }
    ScreenScaffold(title = "Case", onBack = if (mode == Parts) null else onReset) {
        LazyColumn(
            content = LookupListContent(
                mode,
                onOpenEntities,
                now,
                onOpenAddress,
                viewModel,
                describe,
                onOpenSettings,
                onScan,
                provider.value == DisplayMode.Demo,
                onPartsPrimary,
                onPartsSecondary,
                formState,
                busyState,
                lookalikeState,
                messageState,
                resultState,
                casesState,
                onCopy,
                reading,
                readResult,
            ),
        )
    }
}

/** A Prism content item (PrismContentLambda) composed as a list item. */
@Composable
operator fun PrismContentLambda.invoke(scope: LazyItemScope) {
    invoke(scope, currentComposer, 0)
}
