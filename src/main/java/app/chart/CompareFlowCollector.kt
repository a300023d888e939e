/*
 * Adapts one FlowCollector to several unrelated jobs. The kind fixed at construction picks a
 * branch in emit, and that branch casts the untyped target and state to what it needs, so a kind
 * paired with the wrong objects fails with ClassCastException on the first emit. The secondary
 * constructor always yields kind 4, whose BooleanRef flag lets START go out at most once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chart

import haptics.HapticFeedback
import N0.a
import W.d
import W.f
import q0.M0
import q0.Z
import q0.a
import q0.c0
import q0.d0
import q0.e
import q0.g0
import q0.h0
import q0.L
import q0.M
import q0.O
import q0.P
import q0.Q
import q0.R
import q0.S
import q0.U
import q0.V
import q0.W
import q0.b
import q0.d
import app.ui.HapticType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import app.dashboard.MarketAsset
import app.dashboard.SentinelEvent
import app.dashboard.TapeEntry
import sorting.FieldComparator
import app.sync.WatchKeys
import tape.TapeFeed
import tape.TapeState

class CompareFlowCollector : FlowCollector<Any?> {
    /**
     * Values 0 to 6 select their own branch, and any other value runs the final else branch.
     */
    private val kind: Int
    private val target: Any
    private val state: Any

    constructor(kind: Int, target: Any, state: Any) {
        this.kind = kind
        this.target = target
        this.state = state
    }

    /**
     * For kind 4, state is the flag that records whether START was sent and target is the
     * collector that receives it.
     */
    constructor(emittedState: Ref.BooleanRef, collector: FlowCollector<Any?>) {
        this.kind = 4
        this.state = emittedState
        this.target = collector
    }

    /**
     * Sends START on the first positive revision only: for revisions 0, 2, 3 one START goes out at
     * 2, and the flag is never reset here.
     */
    suspend fun emitStartOnce(revision: Int) {
        val collector = target as FlowCollector<Any?>
        val emittedState = state as Ref.BooleanRef
        if (revision <= 0 || emittedState.element) return
        emittedState.element = true
        collector.emit(SharingCommand.START)
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = state as CompareViewModel
                val assets = value as List<MarketAsset>
                // Drops assets whose normalized chain or slug fails the slug pattern, and drops
                // the view model's own key. For duplicate keys, distinctBy keeps the first asset's
                // symbol.
                val choices = assets
                    .map { asset -> asset to (WatchKeys.normalizeChain(asset.chain) + ":" + asset.slug) }
                    .filter { (asset, itemKey) ->
                        ChartMath.slugPattern.matches(WatchKeys.normalizeChain(asset.chain)) &&
                            ChartMath.slugPattern.matches(asset.slug) &&
                            itemKey != viewModel.key
                    }
                    .map { (asset, itemKey) -> CompareChoice(itemKey, asset.symbol) }
                    .distinctBy { it.key }
                (target as FlowCollector<Any?>).emit(choices)
            }
            // Keeps each name from the state array that equals some available entry ignoring case,
            // and adds the array's spelling: state ["BTC"] with available {"btc"} yields {"BTC"},
            // while no match emits nothing.
            1 -> {
                val available = value as Set<String>
                val matches = buildSet {
                    for (name in state as Array<String>) {
                        for (candidate in available) {
                            if (name.equals(candidate, ignoreCase = true)) {
                                add(name)
                            }
                        }
                    }
                }
                val nonEmpty = matches.takeIf { it.isNotEmpty() }
                if (nonEmpty != null) {
                    (target as FlowCollector<Any?>).emit(nonEmpty)
                }
            }
            2 -> {
                // The value is a 1-based position: 1 picks the first event, while 0 or a value
                // above the list size gives null and no feedback.
                val event = (target as List<SentinelEvent>).getOrNull((value as Number).toInt() - 1)
                if (event != null) {
                    // The haptic is chosen by ordinal position, so reordering the enum changes it,
                    // and a fifth constant throws.
                    val type = when (event.kind.ordinal) {
                        0 -> HapticType.ThresholdUp
                        1 -> HapticType.RiskRaised
                        2 -> HapticType.DataArrived
                        3 -> HapticType.ThresholdDown
                        else -> throw NoWhenBranchMatchedException()
                    }
                    (state as HapticFeedback).perform(type)
                }
            }
            // Only pinned entries become rows, sorted with FieldComparator(12); latest is null
            // when the list is empty.
            3 -> {
                val entries = value as List<TapeEntry>
                val feed = state as TapeFeed
                val rows = entries
                    .filter { it.pinned }
                    .map { feed.toRow(it) }
                    .sortedWith(FieldComparator(12))
                // Latest timestamp over all entries, not only the pinned ones.
                val latest = entries.maxOfOrNull { it.timestamp }
                (target as FlowCollector<Any?>).emit(TapeState(rows, latest))
            }
            4 -> emitStartOnce((value as Number).toInt())
            // Launches a coroutine in the state scope only when neither value is unspecified and
            // their low 32 bits differ as floats; otherwise the wrapped target goes straight to f.
            // Values that differ only in the high half take the direct path.
            5 -> {
                val targetValue = (value as N0.b_2).a
                val animatable = target as W.e_2
                // 0x7fffffff7fffffff masks the sign bits; 9205357640488583168 is the packed "unspecified" value.
                if (((animatable.d() as N0.b_2).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (targetValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as N0.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((targetValue and 0xffffffffL).toInt())
                ) {
                    (state as CoroutineScope).launch(
                        block = n0.B_2(animatable, targetValue, null) as suspend CoroutineScope.() -> Unit,
                    )
                } else {
                    animatable.f(N0.b_2(targetValue))
                }
            }
            6 -> {
                val interaction = value as a0.j_2
                val node = target as q0.a_2
                if (interaction is a0.m_2) {
                    var container = node.R
                    // Created on the first m_2 interaction and cached in R so later ones reuse it.
                    if (container == null) {
                        container = n5.r7.a(node.Q)
                        node.R = container
                    }
                    val rippleView = container.a(node)
                    rippleView.b(
                        interaction,
                        node.M,
                        node.U,
                        node.V,
                        node.O.value as androidx.compose.ui.graphics.Color,
                        (node.P.value as q0.f_2).d,
                        node.W,
                    )
                    // Stored so a later n_2 or l_2 interaction calls d on this same object.
                    node.S.value = rippleView
                } else if (interaction is a0.n_2) {
                    (node.S.value as q0.j_2?)?.d()
                } else if (interaction is a0.l_2) {
                    (node.S.value as q0.j_2?)?.d()
                } else {
                    node.L.e(interaction, state as CoroutineScope)
                }
            }
            else -> {
                // o_2 interactions go to M0 when g0 is true and to h0 otherwise; every other
                // interaction goes to the state layer in d0.
                val interaction = value as a0.j_2
                val node = target as q0.b_2
                if (interaction is a0.o_2) {
                    if (node.g0) {
                        node.M0(interaction)
                    } else {
                        node.h0.a(interaction)
                    }
                } else {
                    var stateLayer = node.d0
                    // Built from c0 and Z on the first non-o_2 interaction, the only time g1.g_2.g
                    // runs for this node.
                    if (stateLayer == null) {
                        stateLayer = V1.n_2(node.c0, node.Z)
                        g1.g_2.g(node)
                        node.d0 = stateLayer
                    }
                    stateLayer.e(interaction, state as CoroutineScope)
                }
            }
        }
    }
}
