/*
 * Wraps bound function references as zero-argument callbacks. Each constructor passes receiver,
 * owner class, name and signature to FunctionReferenceImpl, which keeps them as the reference's
 * metadata for equals and reflection, and stores kind; invoke switches on kind and runs the
 * matching work against receiver. Many kinds do not just call the named method but carry out the
 * work inline: focus-event dispatch, notification-permission prompts, auth-screen state edits and
 * board state resets. Each kind casts receiver to one type, so a kind must be paired with a
 * receiver of that type or invoke fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.boot

import androidx.lifecycle.viewModelScope
import app.auth.AuthStep
import app.auth.AuthViewModel
import app.auth.ResetLinkSender
import app.board.BoardFilters
import app.board.LoadingFlagCoroutine
import app.board.WatchViewModel
import app.claims.ProvidersViewModel
import app.focus.FocusEventNode
import app.focus.FocusInvalidator
import app.focus.FocusStateValue
import app.focus.FocusTarget
import app.focus.focusState
import app.focus.parentNode
import app.main.FinishWelcomeJob
import app.main.NotificationPermissionState
import app.main.PermissionAction
import app.main.AppViewModel
import app.mapping.RequestStateUtils
import app.market.CaseViewModel
import app.modifier.ModifierNode
import app.preferences.NotificationAsk
import app.sync.DiscardPendingRequest
import app.util.Checks
import app.view.ViewNode
import app.view.ViewNodeHolder
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Bound function references; [kind] selects the referenced function.
 */
class FunctionReferenceAdapter : FunctionReferenceImpl, () -> Unit {
    /**
     * Selects the branch in invoke; it is independent of the name and signature metadata, so the
     * two must be kept in step by the caller.
     */
    val kind: Int

    /**
     * General form: all metadata and kind come from the caller, with no check that they match.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Fixes kind 4, the focus-invalidation pass, against the given invalidator.
     */
    constructor(invalidator: FocusInvalidator) :
        super(0, invalidator, FocusInvalidator::class.java, "invalidateNodes", "invalidateNodes()V", 0) {
        kind = 4
    }

    /**
     * The name follows the same split invoke uses: 1, 3 or 6 give clearSessionData, other values
     * give onUnlocked; for example, 3 gives clearSessionData and 0 gives onUnlocked.
     */
    constructor(owner: AppViewModel, adaptedFunction: Int) : super(
        0,
        owner,
        AppViewModel::class.java,
        if (adaptedFunction == 1 || adaptedFunction == 3 || adaptedFunction == 6) "clearSessionData" else "onUnlocked",
        if (adaptedFunction == 1 || adaptedFunction == 3 || adaptedFunction == 6) "clearSessionData()V" else "onUnlocked()V",
        0,
    ) {
        kind = adaptedFunction
    }

    /**
     * Only 10 is recorded as turnOn; 7, 8 and 9 are all recorded as decline, although invoke runs
     * different bodies for 8 and for 7 and 9.
     */
    constructor(owner: NotificationPermissionState, adaptedFunction: Int) : super(
        0,
        owner,
        NotificationPermissionState::class.java,
        if (adaptedFunction == 10) "turnOn" else "decline",
        if (adaptedFunction == 10) "turnOn()V" else "decline\$app_release()V",
        0,
    ) {
        kind = adaptedFunction
    }

    /**
     * The receiver is typed Any, but kind 5 casts it to AppViewModel in invoke, so a receiver of
     * another type fails only when invoked.
     */
    constructor(adaptedFunction: Any) :
        super(0, adaptedFunction, AppViewModel::class.java, "finishWelcome", "finishWelcome()V", 0) {
        kind = 5
    }

    override fun invoke() {
        when (kind) {
            0 -> (receiver as AppViewModel).onUnlocked()
            1 -> (receiver as AppViewModel).clearSessionData()
            2 -> (receiver as AppViewModel).onUnlocked()
            3 -> (receiver as AppViewModel).clearSessionData()
            // Sends focus events for one invalidation pass, then clears the pending sets and the
            // scheduled flag, so each queued node is handled once per pass.
            4 -> {
                val entity = receiver as FocusInvalidator
                val owner = entity.activeTarget.get() as FocusTarget?
                val targets = entity.targetNodes
                val seen = entity.eventNodes
                if (owner == null) {
                    // Visit every occupied slot of the set's hash table.
                    val values = seen.elements
                    val states = seen.metadata
                    val index = states.size - 2
                    if (index >= 0) {
                        var s = 0
                        while (true) {
                            var word = states[s]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val bitCount = 8 - (s - index).inv().ushr(31)
                                for (k in 0 until bitCount) {
                                    if ((word and 0xFFL) < 128L) {
                                        (values[(s shl 3) + k] as FocusEventNode).onFocusEvent(FocusStateValue.Inactive)
                                    }
                                    word = word shr 8
                                }
                                if (bitCount != 8) break
                            }
                            if (s == index) break
                            s++
                        }
                    }
                } else if (owner.isAttached) {
                    // The target is re-evaluated only if it was queued in this pass.
                    if (targets.contains(owner)) {
                        owner.invalidateFocus()
                    }
                    val value = owner.focusState()
                    if (!owner.node.isAttached) {
                        Checks.fail("visitAncestors called on an unattached node")
                    }
                    var leaf: ModifierNode? = owner.node
                    // The walk starts at the target's own modifier node, goes up its parent chain,
                    // then moves to the parent ViewNode and starts again from that node chain's
                    // tail.
                    var small: ViewNode? = ViewNodeHolder.requireViewNode(owner)
                    var targetCount = 0
                    while (small != null) {
                        // A ViewNode whose aggregate kind set has none of the 5120 bits is skipped
                        // without walking its chain.
                        if ((small.nodes.head.aggregateChildKindSet and 5120) != 0) {
                            while (leaf != null) {
                                val kindSet = leaf.kindSet
                                if ((kindSet and 5120) != 0) {
                                    if ((kindSet and 1024) != 0) {
                                        targetCount++
                                    }
                                    if (leaf is FocusEventNode && seen.contains(leaf)) {
                                        // A queued event node reached before a second node with
                                        // bit 1024 gets the target's own state; farther ones get
                                        // ActiveParent. For example, with targetCount at 1 the
                                        // node gets value, and at 2 it gets ActiveParent.
                                        if (targetCount <= 1) {
                                            leaf.onFocusEvent(value)
                                        } else {
                                            leaf.onFocusEvent(FocusStateValue.ActiveParent)
                                        }
                                        // Removal keeps the final scan from sending Inactive to
                                        // nodes already notified on the ancestor path.
                                        seen.remove(leaf)
                                    }
                                }
                                leaf = leaf.parent
                            }
                        }
                        small = small.parentNode()
                        leaf = small?.nodes?.tail
                    }
                    // Visit every occupied slot of the set's hash table.
                    val values = seen.elements
                    val states = seen.metadata
                    val index = states.size - 2
                    if (index >= 0) {
                        var s = 0
                        while (true) {
                            var word = states[s]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val bitCount = 8 - (s - index).inv().ushr(31)
                                for (k in 0 until bitCount) {
                                    if ((word and 0xFFL) < 128L) {
                                        (values[(s shl 3) + k] as FocusEventNode).onFocusEvent(FocusStateValue.Inactive)
                                    }
                                    word = word shr 8
                                }
                                if (bitCount != 8) break
                            }
                            if (s == index) break
                            s++
                        }
                    }
                }
                // The callback runs before the sets are cleared and before scheduled is reset, so
                // during it the pass still counts as scheduled.
                entity.onInvalidated.invoke()
                targets.clear()
                seen.clear()
                entity.scheduled = false
            }
            5 -> {
                val model = receiver as AppViewModel
                // The work runs in the view model's scope; invoke returns as soon as the coroutine
                // is launched.
                model.viewModelScope.launch(block = FinishWelcomeJob(model))
            }
            6 -> (receiver as AppViewModel).clearSessionData()
            7 -> {
                val state = receiver as NotificationPermissionState
                // Kind 7 clears the pending result, then stores and reports Declined; kind 9 below
                // runs the same steps.
                state.pendingResult.value = null
                val policy = NotificationAsk.Declined
                state.setPromptPolicy(policy)
                state.onResult.invoke(policy)
            }
            8 -> {
                val state = receiver as NotificationPermissionState
                state.pendingResult.value = null
                val askAndroid = state.launcher
                // Without a launcher the settings screen opens and the stored policy is left
                // unchanged.
                if (askAndroid == null) {
                    state.openNotificationSettings()
                } else {
                    // The Requested policy is stored and reported before the system prompt is
                    // launched.
                    val policy = NotificationAsk.Requested
                    state.setPromptPolicy(policy)
                    state.onResult.invoke(policy)
                    askAndroid.invoke()
                }
            }
            9 -> {
                val state = receiver as NotificationPermissionState
                state.pendingResult.value = null
                val policy = NotificationAsk.Declined
                state.setPromptPolicy(policy)
                state.onResult.invoke(policy)
            }
            10 -> {
                val state = receiver as NotificationPermissionState
                // The policy is read before onDismiss runs. A requestCode below 33 always opens
                // settings; otherwise settings open only when the policy is Requested and
                // onDismiss returns false. For example, requestCode 34 with Requested and false
                // opens settings, and with true asks again. Unlike 7 to 9, this branch does not
                // clear pendingResult.
                val ask = state.promptPolicy.value
                val canAskAgain = state.onDismiss.invoke()
                val action = if (state.requestCode < 33) {
                    PermissionAction.OpenSettings
                } else if (ask == NotificationAsk.Requested && !canAskAgain) {
                    PermissionAction.OpenSettings
                } else {
                    PermissionAction.AskAndroid
                }
                when (action) {
                    PermissionAction.AskAndroid -> {
                        val askAndroid = state.launcher
                        if (askAndroid == null) {
                            state.openNotificationSettings()
                        } else {
                            val policy = NotificationAsk.Requested
                            state.setPromptPolicy(policy)
                            state.onResult.invoke(policy)
                            askAndroid.invoke()
                        }
                    }
                    PermissionAction.OpenSettings -> state.openNotificationSettings()
                }
            }
            11 -> RequestStateUtils.resetState((receiver as ProvidersViewModel).itemsFlow)
            12 -> {
                val model = receiver as AuthViewModel
                // The pending request is taken before the field is nulled, so the discard below
                // can still use it.
                val toKeep = model.pendingRequest
                model.pendingRequest = null
                val writer = model.stateFlow
                val cleared = writer.value
                    .copy(error = null, notice = "Sign-in cancelled. Nothing was saved on this phone.", busy = false)
                // The cancelled state is written and saved before any discard starts, and the
                // discard runs in the repository's own scope.
                writer.value = cleared
                model.saveState(cleared)
                if (toKeep != null) {
                    val repository = model.repository
                    repository.scope.launch(block = DiscardPendingRequest(repository, toKeep))
                }
            }
            13 -> {
                val model = receiver as AuthViewModel
                val writer = model.stateFlow
                val current = writer.value
                // Toggles the step: SignIn becomes Register, and any other step becomes SignIn;
                // error and notice are cleared in both cases.
                val nextStep = if (current.step == AuthStep.SignIn) AuthStep.Register else AuthStep.SignIn
                val nextState = current.copy(step = nextStep, error = null, notice = null)
                writer.value = nextState
                model.saveState(nextState)
            }
            14 -> {
                val model = receiver as AuthViewModel
                val writer = model.stateFlow
                val capturedSnapshot = writer.value.email
                // A blank email, such as spaces only, records an error and returns without
                // launching the reset request.
                if (capturedSnapshot.isBlank()) {
                    val notice = writer.value.copy(error = "Enter your email first.")
                    writer.value = notice
                    model.saveState(notice)
                    return
                }
                // The email is captured before launch, so later edits do not change the request in
                // flight.
                model.viewModelScope.launch(block = ResetLinkSender(model, capturedSnapshot))
            }
            15 -> {
                val model = receiver as WatchViewModel
                // The old error is cleared before the loading coroutine is launched, so it does
                // not show during the new load.
                model.errorState.value = null
                model.viewModelScope.launch(block = LoadingFlagCoroutine(model))
            }
            16 -> (receiver as WatchViewModel).errorState.value = null
            17 -> RequestStateUtils.resetState((receiver as WatchViewModel).actionFlow)
            18 -> {
                val writer = (receiver as WatchViewModel).filters
                // Replaces the filters with a default BoardFilters instead of editing the current
                // one.
                val fresh = BoardFilters()
                writer.value = fresh
            }
            19 -> (receiver as WatchViewModel).noticeState.value = null
            20 -> (receiver as WatchViewModel).errorState.value = null
            21 -> {
                val writer = (receiver as WatchViewModel).refreshCounter
                // Bumps the refresh counter by one; for example, 4 becomes 5.
                val current = writer.value
                val next = current + 1
                writer.value = next
            }
            22 -> RequestStateUtils.resetState((receiver as WatchViewModel).actionFlow)
            23 -> RequestStateUtils.resetState((receiver as WatchViewModel).actionFlow)
            // Kinds 24 to 27 call CaseViewModel methods directly; the else branch, which also
            // resets, covers 28 and up and any negative kind.
            24 -> (receiver as CaseViewModel).refreshMarket()
            25 -> (receiver as CaseViewModel).reset()
            26 -> (receiver as CaseViewModel).pasteFromClipboard()
            27 -> (receiver as CaseViewModel).pasteFromClipboard()
            else -> (receiver as CaseViewModel).reset()
        }
    }
}
