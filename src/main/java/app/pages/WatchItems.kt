/*
 * Supplies the bodies of lazy-list items for a watch page and picks by kind among a header card
 * that counts armed targets, an empty-events message, a status row, a switch and a settings panel.
 * A single MutableState carries each item's input, and for kind 3 it also takes the switch's
 * output, so its type changes with kind. The header emits its column node directly through the
 * composer, using the same create-or-reuse and set order as the room detail items.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.ui.PasswordRequired
import app.ui.RoomTheme
import app.ui.components.GroupPosition
import app.ui.components.SectionHeader
import app.ui.components.SettingsPanel
import app.ui.components.SwitchControl
import app.mapping.TextDisplay
import app.ui.components.groupedCard
import app.dashboard.WatchTarget as WatchItem
import app.watch.WatchStatusRow

/**
 * state holds a list of watch targets for kind 0, a nullable String for kind 1 and a nullable
 * PasswordRequired for kind 2 and for any kind above 3; for kind 3 it is written by the switch.
 */
class WatchItems(
    val state: MutableState<Any?>,
    val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing to recompose when the composer allows skipping
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                // The first-position card styling marks this header as the top of a grouped set of
                // cards.
                val modifier = groupedCard(Modifier, GroupPosition.First, composer, 54)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                // Emit the column node holding the header
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                composer.startReusableNode()
                // A node is created only on first insert; otherwise the existing node is reused
                // and updated by the setters below.
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                // The key hash is pushed to the node only when it is new or has changed since it
                // was last remembered.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                // Five targets with two armed produce the subtitle "2 armed of 5"; an empty list
                // gives "0 armed of 0".
                val armed = (state.value as List<WatchItem>).count { it.armed }
                SectionHeader("Watching", "$armed armed of ${(state.value as List<*>).size}", null, composer, 6, 4)
                composer.endNode()
            }

            1 -> {
                // A null value is turned into an empty string by orEmpty before it is passed on,
                // so the label is never built from null.
                val queued = state.value as String?
                val message = WatchToggleCardLabel(queued.orEmpty()).ComposerEvent.lowercase()
                TextDisplay(
                    "No $message events on this phone.",
                    null,
                    RoomTheme.current(composer).mutedText,
                    0,
                    composer,
                    0,
                    10
                )
            }

            2 -> {
                val current = state.value as PasswordRequired?
                WatchStatusRow(current = current, composer = composer, changed = 0)
            }

            3 -> {
                composer.startReplaceGroup(-1323756979)
                var valueSetter = composer.rememberedValue()
                // No key is checked, so the setter is built once on first composition and then
                // reused; it stores whatever value the switch reports into state.
                if (valueSetter == Composer.Empty) {
                    valueSetter = { value: Any? -> state.value = value }
                    composer.updateRememberedValue(valueSetter)
                }
                composer.endReplaceGroup()
                SwitchControl(valueSetter as (Any?) -> Unit, composer, 6)
            }

            else -> {
                SettingsPanel(state.value as PasswordRequired?, composer, 0)
            }
        }
    }

}
