/*
 * Emits one row of a lazy list from inside Compose, where the integer kind picks which list the
 * row belongs to: market assets, stored board rows, watch targets or alert rules. The two
 * secondary constructors fix the kind at 1 or 2 and place their arguments into shared untyped
 * fields. Each branch reinterprets those same fields as different types. invoke first works out
 * Compose change flags to decide whether to skip. It then caches each click callback in the
 * composer's slot table before handing everything to the row composable.
 */
package app.board

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.dashboard.AlertRule
import app.dashboard.MarketAsset
import app.dashboard.WatchTarget
import app.entity.ActionLambda
import app.layout.ItemPosition
import app.main.NotificationPermissionState
import app.mapping.PercentChangeRow
import app.pages.PageViewModel
import app.pages.SentinelStatusRow
import app.quote.AlertResult
import app.rewind.StoredBoard
import app.rewind.StoredBoardRow
import app.rules.ReadyState
import app.rules.RuleProblem
import app.rules.SubmitAction
import app.ui.CommitEventSink
import app.ui.compose
import java.time.Instant
import kotlin.jvm.internal.Lambda

/**
 * Composable item content shared by several lazy lists; [kind] selects which list's row is emitted.
 */
class ScheduleLambda(
    private val items: List<*>,
    private val scope: Any,
    private val instant: Any,
    private val state: Any,
    private val durations: Any,
    private val selection: Any,
    private val kind: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Builds a board-row renderer (kind 1): the stored board travels in the instant field, and the
     * two repositories become the mute and hide targets in state and selection.
     */
    constructor(
        items: List<*>,
        board: StoredBoard,
        durations: Map<String, Double>,
        scope: Any,
        state: SignInRepository,
        selection: SignInRepository,
    ) : this(items, scope, board, state, durations, selection, 1)

    /**
     * Builds a watch-target renderer (kind 2); selection must hold a List, because branch 2 reads
     * its lastIndex to mark the final row.
     */
    constructor(
        items: List<*>,
        instant: Instant,
        scope: Any,
        state: CommitEventSink,
        durations: PageViewModel,
        selection: MutableState<*>,
    ) : this(items, scope, instant, state, durations, selection, 2)

    /**
     * Called by the lazy list once per visible item index. Any kind besides 0, 1 and 2 falls to
     * the alert-rule branch, so it needs scope to be a ReadyState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyScope: Any?, index: Any?, composer: Any?, changed: Any?): Unit {
        val i = (index as Number).toInt()
        val comp = composer as Composer
        val changedFlags = (changed as Number).toInt()
        // Change flags for the item scope and the index, as Compose expects them
        var dirty = changedFlags
        // A caller that did not say whether the item scope changed leaves bits 1–2 clear, so the
        // composer is asked: 4 means changed and 2 means unchanged.
        if ((changedFlags and 6) == 0) {
            dirty = changedFlags or (if (comp.changed(lazyScope)) 4 else 2)
        }
        // The index is handled the same way in bits 16 and 32. For example, with changed = 0 and
        // neither input changed, dirty becomes 2 | 16 = 18.
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (comp.changed(i)) 32 else 16)
        }
        // With dirty = 18, dirty and 0x93 is 18, which is not 146, so the row executes. Only when
        // the masked bits equal 146 can the composer skip, and then the group must be closed with
        // skipToGroupEnd to keep the slot table aligned.
        if (!comp.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            comp.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            0 -> {
                // The outer replace group wraps the whole branch so that switching kinds never
                // reuses another branch's slots.
                val asset = items[i] as MarketAsset
                comp.startReplaceGroup(-669585004)
                comp.startReplaceGroup(-714333651)
                // Each callback sits in its own group and is rebuilt only when one of its captured
                // inputs changes. Otherwise the cached instance is reused across recompositions.
                val openChanged = comp.changed(scope) or comp.changedInstance(asset)
                var onOpen = comp.rememberedValue()
                // Composer.Empty marks a slot never written, so a fresh slot always gets a
                // callback even when nothing reports a change.
                if (openChanged || onOpen === Composer.Empty) {
                    onOpen = AssetAction(0, scope, asset)
                    comp.updateRememberedValue(onOpen)
                }
                comp.endReplaceGroup()
                comp.startReplaceGroup(-714330977)
                // In kind 0 the instant field holds a ScreenHost, which both the mute and hide
                // callbacks capture. Variants 0 and 1 of HostAssetAction tell them apart.
                val host = instant as ScreenHost
                val muteChanged = comp.changedInstance(host) or comp.changedInstance(asset)
                var onMute = comp.rememberedValue()
                if (muteChanged || onMute === Composer.Empty) {
                    onMute = HostAssetAction(host, asset, 0)
                    comp.updateRememberedValue(onMute)
                }
                comp.endReplaceGroup()
                comp.startReplaceGroup(-714328766)
                val hideChanged = comp.changedInstance(host) or comp.changedInstance(asset)
                var onHide = comp.rememberedValue()
                if (hideChanged || onHide === Composer.Empty) {
                    onHide = HostAssetAction(host, asset, 1)
                    comp.updateRememberedValue(onHide)
                }
                comp.endReplaceGroup()
                val marked = selection as MutableState<*>
                // A non-null value in the selection state turns on animation and enables the
                // percent lookup. When it is null, percent stays null even if the map has an
                // entry.
                val animate = marked.value != null
                val percent = if (marked.value != null) {
                    (durations as Map<*, *>)[BoardScreens.boardKey(asset.chain, asset.slug)] as Double?
                } else {
                    null
                }
                // Position is shown one-based (index 0 becomes 1), and i > 0 is false only for the
                // first row.
                BoardScreens.AssetItem(
                    asset,
                    onOpen as () -> Unit,
                    onMute as () -> Unit,
                    onHide as () -> Unit,
                    state as AlertResult,
                    i + 1,
                    i > 0,
                    animate,
                    percent,
                    comp,
                    0,
                    0,
                )
                comp.endReplaceGroup()
            }
            1 -> {
                val row = items[i] as StoredBoardRow
                comp.startReplaceGroup(1205074608)
                // The board's timestamp and the percent for this row's boardKey are read before
                // the callbacks are built. A key missing from the map yields a null percent.
                val at = (instant as StoredBoard).at
                val position = i + 1
                val sorted = i > 0
                val percent = (durations as Map<*, *>)[BoardScreens.boardKey(row.chain, row.slug)] as Double?
                comp.startReplaceGroup(731619415)
                val openChanged = comp.changed(scope) or comp.changedInstance(row)
                var onOpen = comp.rememberedValue()
                if (openChanged || onOpen === Composer.Empty) {
                    onOpen = AssetAction(1, scope, row)
                    comp.updateRememberedValue(onOpen)
                }
                comp.endReplaceGroup()
                comp.startReplaceGroup(731621827)
                // Mute and hide capture different repositories (state and selection). AssetAction
                // variants 2 and 3 send the row to each.
                val muteTarget = state as SignInRepository
                val muteChanged = comp.changed(muteTarget) or comp.changedInstance(row)
                var onMute = comp.rememberedValue()
                if (muteChanged || onMute === Composer.Empty) {
                    onMute = AssetAction(2, muteTarget, row)
                    comp.updateRememberedValue(onMute)
                }
                comp.endReplaceGroup()
                comp.startReplaceGroup(731623586)
                val hideTarget = selection as SignInRepository
                val hideChanged = comp.changed(hideTarget) or comp.changedInstance(row)
                var onHide = comp.rememberedValue()
                if (hideChanged || onHide === Composer.Empty) {
                    onHide = AssetAction(3, hideTarget, row)
                    comp.updateRememberedValue(onHide)
                }
                comp.endReplaceGroup()
                // Unlike the other branches, this row is emitted through the compose helper rather
                // than by passing the composer directly.
                compose(comp) {
                PercentChangeRow(
                    row,
                    at,
                    position,
                    sorted,
                    percent,
                    onOpen as () -> Unit,
                    onMute as () -> Unit,
                    onHide as () -> Unit,
                )
                }
                comp.endReplaceGroup()
            }
            2 -> {
                val watchTarget = items[i] as WatchTarget
                comp.startReplaceGroup(-718142692)
                // Last is decided against the list inside selection, not against items. An empty
                // list has lastIndex -1, so then no row is marked Last.
                val position = if (i == ((selection as MutableState<*>).value as List<*>).lastIndex) {
                    ItemPosition.Last
                } else {
                    ItemPosition.Middle
                }
                comp.startReplaceGroup(392482627)
                val openChanged = comp.changed(scope) or comp.changedInstance(watchTarget)
                var onOpen = comp.rememberedValue()
                if (openChanged || onOpen === Composer.Empty) {
                    onOpen = AssetAction(9, scope, watchTarget)
                    comp.updateRememberedValue(onOpen)
                }
                comp.endReplaceGroup()
                comp.startReplaceGroup(392485411)
                // The action callback captures the sink, the target and the page view model
                // together, so a change to any of the three rebuilds it.
                val sink = state as CommitEventSink
                val pageViewModel = durations as PageViewModel
                val actionChanged = comp.changedInstance(sink) or comp.changedInstance(watchTarget) or
                    comp.changedInstance(pageViewModel)
                var onAction = comp.rememberedValue()
                if (actionChanged || onAction === Composer.Empty) {
                    onAction = ActionLambda(sink, watchTarget, pageViewModel, 1)
                    comp.updateRememberedValue(onAction)
                }
                comp.endReplaceGroup()
                SentinelStatusRow(
                    watchTarget,
                    instant as Instant,
                    position,
                    onOpen as () -> Unit,
                    onAction as () -> Unit,
                    comp,
                    0,
                )
                comp.endReplaceGroup()
            }
            else -> {
                val rule = items[i] as AlertRule
                comp.startReplaceGroup(-611246912)
                // In this branch scope must be a ReadyState, which supplies both the vocabulary
                // and the rule list used for the Last check.
                val ready = scope as ReadyState
                val vocabulary = ready.vocabulary
                val position = if (i == ready.rules.lastIndex) ItemPosition.Last else ItemPosition.Middle
                // Only the problem that belongs to this rule is shown on its card
                var problem = (selection as MutableState<*>).value as RuleProblem?
                if (problem != null && problem.id != rule.id) {
                    // A problem whose id names another rule is dropped, so each card sees either
                    // its own problem or null.
                    problem = null
                }
                comp.startReplaceGroup(1504313317)
                val viewModel = instant as RuleViewModel
                val viewModelChanged = comp.changedInstance(viewModel)
                var onDismissProblem = comp.rememberedValue()
                if (viewModelChanged || onDismissProblem === Composer.Empty) {
                    // The bound reference is cached so the card receives the same dismiss function
                    // until the view model instance changes.
                    onDismissProblem = viewModel::dismissRuleProblem
                    comp.updateRememberedValue(onDismissProblem)
                }
                comp.endReplaceGroup()
                comp.startReplaceGroup(1504315834)
                val permission = state as NotificationPermissionState
                // Permission is compared with changed, not changedInstance, like the other state
                // arguments above. The submit callback is rebuilt when the rule, ready state,
                // permission or view model changes.
                val submitChanged = comp.changedInstance(rule) or comp.changedInstance(ready) or
                    comp.changed(permission) or comp.changedInstance(viewModel)
                var onSubmit = comp.rememberedValue()
                if (submitChanged || onSubmit === Composer.Empty) {
                    onSubmit = SubmitAction(rule, ready, permission, viewModel)
                    comp.updateRememberedValue(onSubmit)
                }
                comp.endReplaceGroup()
                comp.startReplaceGroup(1504326792)
                val sink = durations as CommitEventSink
                val commitChanged = comp.changedInstance(sink) or comp.changedInstance(viewModel) or
                    comp.changedInstance(rule)
                var onCommit = comp.rememberedValue()
                if (commitChanged || onCommit === Composer.Empty) {
                    // Variant 2 of ActionLambda receives the sink, the view model and the rule for
                    // the commit action.
                    onCommit = ActionLambda(sink, viewModel, rule, 2)
                    comp.updateRememberedValue(onCommit)
                }
                comp.endReplaceGroup()
                RuleViews.RuleCard(
                    rule,
                    vocabulary,
                    position,
                    onSubmit as () -> Unit,
                    onCommit as () -> Unit,
                    problem,
                    onDismissProblem as () -> Unit,
                    comp,
                    0,
                )
                // Closes the branch's outer group, matching the start at the top of the branch;
                // each branch must end exactly the groups it started.
                comp.endReplaceGroup()
            }
        }
        // Every branch returns Unit after emitting exactly one row composable.
        return Unit
    }
}
