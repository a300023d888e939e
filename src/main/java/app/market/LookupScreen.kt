/*
 * Builds the lookup screen's lazy list, acting as a function that a list scope is passed to. Each
 * call reads the shared mutable states once and picks one of three layouts from the mode: a parts
 * form with cases, an address header, or a token detail view. Items are added in the order they
 * appear on screen, and each has a fixed key or an id-based key. Callbacks reach the view model
 * through method references, so this class only lays things out and never changes state itself.
 */
package app.market

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.address.AddressHeaderContent
import app.main.PrismContentLambda
import app.dashboard.CaseFile
import app.parsing.assetOf
import app.quote.AlertResult
import app.theme.ContentLambdaCard
import app.theme.PrismScreenLambda
import app.claims.ScreenSection
import app.token.LookalikeMatch
import app.dashboard.MarketAsset
import app.ui.ScreenContentLambda
import java.time.Instant

/** Fills the lookup screen's list with the sections for the current [mode]. */
class LookupListContent(
    val mode: LookupMode,
    val onOpenEntities: (() -> Unit)?,
    val now: Instant,
    val onOpenAddress: (String) -> Unit,
    val viewModel: CaseViewModel,
    val describe: (String, String) -> String,
    val onOpenSettings: () -> Unit,
    val onScan: () -> Unit,
    val isDemo: Boolean,
    val onPartsPrimary: ((String, String) -> Unit)?,
    val onPartsSecondary: ((String, String) -> Unit)?,
    val formState: MutableState<LookupForm>,
    val busyState: MutableState<Boolean>,
    val lookalikeState: MutableState<LookalikeMatch?>,
    val messageState: MutableState<String?>,
    val resultState: MutableState<AlertResult?>,
    val casesState: MutableState<List<CaseFile>>,
    val onCopy: (String) -> Unit,
    val tokenState: State<AlertResult?>,
    val depthState: State<AlertResult?>,
) : (LazyListScope) -> Unit {

    /**
     * Only one branch runs per call, so keys such as "form" and "loading" can be shared between
     * branches. Within a single branch, every key has to be unique.
     */
    override operator fun invoke(scope: LazyListScope) {
        when (mode) {
            // Parts order is form, then the optional entities entry, then any investigation, then
            // cases or an empty hint.
            Parts -> {
                scope.item(key = "form") {
                    ScreenContentLambda(viewModel, onScan, formState, busyState, lookalikeState, messageState, 2)(this)
                }
                // The entities entry is added only when a callback is supplied; kind 0 ignores the
                // item scope it is given.
                onOpenEntities?.let { onOpen ->
                    scope.item(key = "entities") { SectionContent(0, onOpen)(this) }
                }
                val investigation: AlertResult? = resultState.value
                if (investigation != null) {
                    // The description comes from what the user typed in the form, not from the
                    // mode.
                    val phrase = describe(formState.value.chain, formState.value.target)
                    investigationItems(
                        scope, investigation, now, phrase,
                        onOpenAddress,
                        onOpenSettings,
                        viewModel::investigate,
                        true, true,
                    )
                }
                val cases = casesState.value
                // The empty hint needs both conditions: with no cases but a result present,
                // nothing is added here, because the investigation items already fill the list.
                val noResult = resultState.value == null
                if (cases.isEmpty()) {
                    if (noResult) {
                        scope.item(key = "cases-empty") { ScreenSection(5, viewModel::paste)(this) }
                    }
                } else {
                    scope.item(key = "cases-head") { ScreenSection(6, cases)(this) }
                    // Case files are keyed by their id, so two cases with the same id would break
                    // the unique-key rule.
                    scope.items(cases, key = { it.id }) { caseFile -> CaseFileRow(caseFile, cases, now, onOpenAddress) }
                }
            }

            is Address -> {
                scope.item(key = "address") { AddressHeaderContent(mode, onCopy, onOpenSettings, resultState)(this) }
                val lookalike = lookalikeState.value
                if (lookalike != null) {
                    // The lookalike warning appears only while a match is set, directly under the
                    // header.
                    scope.item(key = "lookalike") { PrismScreenLambda(9, mode, lookalike)(this) }
                }
                val investigation = resultState.value
                // The loading row stands in until a result arrives, after which the investigation
                // items replace it.
                if (investigation == null) {
                    scope.item(key = "loading", content = LookupSections.loading)
                } else {
                    investigationItems(
                        scope, investigation, now, describe(mode.chain, mode.address),
                        onOpenAddress,
                        onOpenSettings,
                        viewModel::investigate,
                        true, true,
                    )
                }
            }

            is Token -> {
                // Each state is read once into a local, so every item built in this pass sees the
                // same values.
                val query = mode.query
                val token = tokenState.value
                val depth = depthState.value
                val investigation = resultState.value
                val form = formState.value
                val busy = busyState.value
                val lookalike = lookalikeState.value
                val message = messageState.value
                val onChain = viewModel::setChain
                val onTarget = viewModel::setTarget
                val onPaste = viewModel::paste
                val onRetry = viewModel::retryToken
                val onInvestigate = viewModel::investigate
                // The asset is derived only from a loaded token; a token whose asset comes back
                // null leads to the not-found layout below.
                val asset = if (token != null) assetOf(token) as MarketAsset? else null
                // There are three outcomes: no token gives loading, a token without an asset gives
                // not-found plus the form, and a token with an asset gives the full detail view.
                if (token == null) {
                    scope.item(key = "loading", content = LookupSections.tokenLoading)
                } else {
                    if (asset == null) {
                        scope.item(key = "not-found") { PrismContentLambda(query, token, onRetry, 6)(this) }
                        scope.item(key = "form") {
                            RoomDetailResponseDtoCompanion(form, busy, lookalike, message, onChain, onTarget, onPaste, onScan, viewModel::refreshMarket)(this)
                        }
                    } else {
                        if (isDemo) {
                            scope.item(key = "demo", content = LookupSections.demo)
                        }
                        scope.item(key = "identity") { RoomEvidenceDtoCompanion(asset, 1)(this) }
                        scope.item(key = "verdict") { PrismScreenLambdaVerdict(token, asset, now, 2)(this) }
                        // The chart needs at least two points. A series of size 1 skips it, and
                        // "figures" follows "verdict" directly.
                        if (asset.series.size >= 2) {
                            scope.item(key = "chart") { RoomEvidenceDtoCompanion(asset, 2)(this) }
                        }
                        scope.item(key = "figures") { PrismScreenLambdaVerdict(token, asset, now, 3)(this) }
                        // The parts entry is added when either callback exists; the lambda
                        // receives both, so one of them may be null.
                        if (onPartsPrimary != null || onPartsSecondary != null) {
                            scope.item(key = "parts") { PrismContentLambda(onPartsPrimary, onPartsSecondary, asset, 7)(this) }
                        }
                        if (depth != null) {
                            scope.item(key = "depth") { AddressDepthLambda(depth, now, 1)(this) }
                        }
                        // The next step counts as missing when it is empty or only whitespace.
                        val noNextStep = asset.nextStep.isBlank()
                        val hasNextStep = !noNextStep
                        val evidence = asset.evidence
                        // The evidence block shows when there is evidence or a next step to suggest.
                        if (evidence.isNotEmpty() || !noNextStep) {
                            scope.item(key = "token-evidence-head") { ContentLambdaCard(3, asset, hasNextStep)(this) }
                            scope.items(evidence, key = { it.id }) { entry -> EvidenceRow(entry, asset, hasNextStep) }
                            // Example: with two evidence entries and a blank next step, the list
                            // gets the head, two rows keyed by entry id, then the gap row.
                            if (!noNextStep) {
                                scope.item(key = "token-next") { RoomEvidenceDtoCompanion(asset, 0)(this) }
                            } else {
                                scope.item(key = "token-evidence-gap", content = LookupSections.evidenceGap)
                            }
                        }
                        // This block is added for every found asset, whether or not evidence was
                        // shown.
                        scope.item(key = "cannot-see") {
                            WalletCardContent(token, asset, form, busy, lookalike, message, onChain, onTarget, onPaste, onScan, viewModel::refreshMarket)(this)
                        }
                    }
                    // Investigation results follow both the found and the not-found layouts. Their
                    // description uses the form's chain and target rather than the token query.
                    if (investigation != null) {
                        investigationItems(
                            scope, investigation, now, describe(form.chain, form.target),
                            onOpenAddress,
                            onOpenSettings,
                            onInvestigate,
                            true, true,
                        )
                    }
                }
            }
        }
    }
}
