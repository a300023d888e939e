/*
 * Draws one of several small composable bodies picked by kind, with first and second carrying that
 * body's arguments untyped and cast back inside each branch. Each call first checks the change
 * flags so that an unchanged call can be skipped. It then either emits a layout node directly (the
 * column and row branches) or calls shared UI helpers with click handlers kept in the composer's
 * remembered slots. Each remembered handler sits in its own replace group so its slot stays put
 * across recompositions, and most handlers are rebuilt when the values they capture change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import app.ui.composableAs
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SwapVert
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import app.dashboard.DeviceSession
import app.dashboard.WalletEntry
import app.pages.PageViewModel
import app.sorting.SortMode
import app.sorting.SortSheet
import app.swap.SwapAction
import app.ui.BadgeTone
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.ClickHandler
import app.ui.CommitEventSink
import app.ui.components.AppComponents
import app.uikit.UiSupport
import java.time.Instant

/**
 * kind selects the branch in invoke, and first and second must hold the types that branch casts
 * them to, or the cast throws.
 */
class ScreenContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds the swap-button body (kind 3), storing to in first and from in second, the order in
     * which that branch reads them back.
     */
    constructor(from: MutableState<String>, to: MutableState<String>) : this(3, to, from)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        // When the caller's low two change bits equal 2 and the composer permits skipping, the
        // body is skipped and the group's earlier output is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            // Column with a timestamp line and optional trailing content
            0 -> {
                val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifier = composer.materialize(Modifier)
                val factory = ComposeUiNode.Constructor
                // The node is created on first insertion and reused afterwards; the updater then
                // sets its measure policy, composition locals and modifier.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                // The composite key hash is applied only when inserting or when it differs from
                // the remembered value, which avoids a redundant apply on each recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                updater.set(modifier, ComposeUiNode.SetModifier)
                // second must be a MutableState<Instant>, and reading its value here makes this
                // body recompose when the time changes.
                val time = (second as MutableState<Instant>).value
                val trailing = first as ComposableLambda?
                TimestampLine(time, null, trailing != null, composer, 0)
                // The optional trailing content gets its own replace group, so its presence or
                // absence is isolated from the rest of the node's slots.
                composer.startReplaceGroup(1687419794)
                if (trailing != null) {
                    trailing.invoke(composer, 0)
                }
                composer.endReplaceGroup()
                composer.endNode()
            }
            // Dialog destination content for its back stack entry
            1 -> {
                val content = (first as DialogNavigator.Destination).content
                content.composableAs<(NavBackStackEntry, Composer, Int) -> Unit>()(second as NavBackStackEntry, composer, 0)
            }
            // One choice row per sort mode
            2 -> {
                // Rows follow SortMode declaration order, and a null first leaves every row
                // unselected.
                for (mode in SortMode.entries) {
                    val label = mode.label
                    val selected = (first as SortMode?) === mode
                    // Every row reuses the same group key, so the rows' remembered handlers are
                    // told apart only by their position in the loop.
                    composer.startReplaceGroup(-1909263903)
                    val onPick = second as Function1<*, *>
                    // The handler is rebuilt when the pick callback or the mode instance changes
                    // by identity; otherwise the remembered one is reused.
                    val invalid = composer.changedInstance(onPick) or composer.changedInstance(mode)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ClickHandler(6, onPick, mode)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.endReplaceGroup()
                    SortSheet.choiceRow(label, selected, action, composer, 0)
                }
            }
            // Icon button that swaps the two selections
            3 -> {
                val icon = Icons.Outlined.SwapVert
                val from = second as MutableState<String>
                val fromName = from.value
                val to = first as MutableState<String>
                // For example, from "A" and to "B" give the description "Swap A and B".
                val description = "Swap " + fromName + " and " + to.value
                composer.startReplaceGroup(-1083467160)
                var onClick = composer.rememberedValue()
                // No key is checked, so the SwapAction made on first composition stays in this
                // slot, holding the from and to state objects it was given then.
                if (onClick === Composer.Empty) {
                    onClick = SwapAction(from, to, 0)
                    composer.updateRememberedValue(onClick)
                }
                val action = onClick as () -> Unit
                composer.endReplaceGroup()
                UiSupport.iconButton(icon, description, action, null, false, 0L, composer, 384, 56)
            }
            4 -> {
                composer.startReplaceGroup(1570184153)
                val commit = first as CommitEventSink
                // changed compares by equality, unlike the identity check used for callbacks in
                // other branches, so an equal sink or model keeps the existing handler.
                val commitChanged = composer.changed(commit)
                val model = second as PageViewModel
                val invalid = commitChanged or composer.changed(model)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = ClickHandler(13, commit, model)
                    composer.updateRememberedValue(onClick)
                }
                val action = onClick as () -> Unit
                composer.endReplaceGroup()
                UiSupport.button(
                    "Mark all read", action, null, ButtonStyle.Outline, ButtonSize.Small, false, null, null, null,
                    false, false, composer, 27654, 0, 2020,
                )
            }
            5 -> {
                composer.startReplaceGroup(-1705051151)
                val onAlert = first as Function2<*, *, *>
                val alertChanged = composer.changedInstance(onAlert)
                val wallet = second as WalletEntry
                // The handler captures the alert callback and the wallet, and it is rebuilt when
                // the callback changes by identity or the wallet changes by equality.
                val invalid = alertChanged or composer.changed(wallet)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = ClickHandler(14, onAlert, wallet)
                    composer.updateRememberedValue(onClick)
                }
                val action = onClick as () -> Unit
                composer.endReplaceGroup()
                UiSupport.button(
                    "Alert me", action, null, ButtonStyle.Ghost, ButtonSize.Small, false, null, null,
                    "Build an alert rule for this wallet", false, false, composer, 100690950, 0, 1764,
                )
            }
            // Row with the events and watch list buttons
            6 -> {
                // The node emission matches the column branch, but this layout places its children
                // in a row from the start edge, aligned to the top.
                val measurePolicy = RowMeasurePolicy(Arrangement.Start, Alignment.Top)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifier = composer.materialize(Modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                updater.set(modifier, ComposeUiNode.SetModifier)
                val style = ButtonStyle.Ghost
                val size = ButtonSize.Small
                // Both buttons share the ghost style and small size and call first and second
                // directly, with no remembered wrapper.
                UiSupport.button(
                    "Events", first as () -> Unit, null, style, size, false, null, null, "Open the events these raised",
                    false, false, composer, 100690950, 0, 1764,
                )
                UiSupport.button(
                    "Watch list", second as () -> Unit, null, style, size, false, null, null, "Open the watch list",
                    false, false, composer, 100690950, 0, 1764,
                )
                composer.endNode()
            }
            // Current device badge, or a sign-out button for other devices
            else -> {
                val session = first as DeviceSession
                // The two outcomes use distinct replace group keys, so a session that switches
                // between current and other swaps one group for the other instead of reusing its
                // slots.
                if (session.isCurrent) {
                    composer.startReplaceGroup(810118743)
                    AppComponents.badge("This phone", null, null, BadgeTone.Room, composer, 3078, 6)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(810207000)
                    val style = ButtonStyle.Outline
                    val size = ButtonSize.Small
                    // For a session named "Tablet", the description reads "Sign out Tablet".
                    val description = "Sign out " + session.name
                    UiSupport.button(
                        "Sign it out", second as () -> Unit, null, style, size, false, null, null, description,
                        false, false, composer, 27654, 0, 1764,
                    )
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
