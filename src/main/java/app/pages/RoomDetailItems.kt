/*
 * Supplies the bodies of lazy-list items for a room detail page and picks one of four layouts by
 * kind: a selection card, a loading-or-empty message, a column of add and delete buttons, or a row
 * that shows or hides the cleared rows. Two shared MutableState holders carry data in and take
 * user actions back, and what each holds depends on kind. Callbacks are cached in the composer's
 * remembered slots so that recomposition reuses the same lambda objects. Layout nodes are emitted
 * directly through the composer in a fixed start, create-or-reuse, set, end order, and the
 * file-level suppression is what lets it call internal Compose members such as materialize and
 * LayoutWeightElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.alerts.ClearedSummary as AlertResult
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.CaptionText
import app.ui.PasswordRequired
import app.ui.PlayServicesReady
import app.ui.Spacing
import app.mapping.TitledSection
import app.ui.components.AppButton
import app.ui.components.ErrorMessage
import app.ui.icons.AddIcon
import app.wallet.WalletSingletons

/**
 * Each instance is bound to one kind. For kind 0, secondState holds the option list and firstState
 * the selected String. For kind 1, firstState is a loading flag and secondState an optional
 * outcome. For kind 2, both states are set to true by the buttons. For any other kind, firstState
 * is an expanded flag and secondState a cleared summary.
 */
class RoomDetailItems(
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing to recompose when the composer allows skipping
        if ((changed and 0x11) == 16 && composer.skipping) {
            // skipToGroupEnd keeps the group's earlier output in place; returning without it would
            // leave the composer's position out of step with the slot table.
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                // The as cast checks only that the value is a List, so an element of the wrong
                // type fails later, where it is read, and not here.
                val first = secondState.value as List<String>
                val second = firstState.value as String?
                composer.startReplaceGroup(392458083)
                // Checking firstState means a different state object passed on a later pass
                // rebuilds the callback, so it never writes into a stale holder.
                val stateChanged = composer.changed(firstState)
                var onSelect = composer.rememberedValue()
                // On first composition the slot holds Composer.Empty, so the callback is created
                // and stored; after that it is reused until firstState changes.
                if (stateChanged || onSelect == Composer.Empty) {
                    onSelect = { selected: String -> firstState.value = selected }
                    composer.updateRememberedValue(onSelect)
                }
                composer.endReplaceGroup()
                WatchToggleCard(
                    first,
                    second,
                    onSelect as (String) -> Unit,
                    Modifier.padding(bottom = Spacing.sectionGap),
                    composer,
                    0
                )
            }

            1 -> {
                val first = firstState.value as Boolean
                if (first) {
                    composer.startReplaceGroup(-1962799345)
                    TitledSection(null, "Reading the wallet", WalletSingletons.readingWallet, composer, 432, 1)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1962435777)
                    // A null outcome, or one that is not PlayServicesReady, falls back to the
                    // default prompt text.
                    val outcome = secondState.value as PasswordRequired?
                    val message = (outcome as? PlayServicesReady)?.message
                        ?: "Paste a wallet address above and Prism lists what it holds, priced where a price exists."
                    ErrorMessage(6, 12, null, null, "Nothing read yet", message, composer)
                    composer.endReplaceGroup()
                }
            }

            2 -> {
                // Children of this column are stacked from the start edge with Spacing.buttonGap
                // between them.
                val measurePolicy = columnMeasurePolicy(
                    Arrangement.spacedBy(Spacing.buttonGap),
                    Alignment.Start,
                    composer,
                    0
                )
                // Emit the column node holding both buttons
                val compositeKeyHash = composer.compoundKeyHash
                // The key hash, the composition locals and the materialized modifier are read
                // before the node opens, because they describe this position in the composition
                // and not the node itself.
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(Modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    // A new node is built only while inserting; on recomposition useNode reuses
                    // the existing one, so the setters below update it in place.
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                // The hash is written only on insert or when it differs from the remembered copy,
                // which avoids setting it again on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                val icon = AddIcon
                val modifier = Modifier.fillMaxWidth()
                composer.startReplaceGroup(2140959132)
                var onAdd = composer.rememberedValue()
                // No key is checked here, so this callback is built on the first composition and
                // the stored one is reused after that.
                if (onAdd == Composer.Empty) {
                    onAdd = { firstState.value = true }
                    composer.updateRememberedValue(onAdd)
                }
                composer.endReplaceGroup()
                AppButton(
                    "Add a claim", onAdd as () -> Unit, modifier, null, null, false, null, icon,
                    "Add a claim to this room", false, false, composer, 100663734, 0, 1656
                )

                val style = ButtonStyle.Destructive
                val modifier2 = Modifier.fillMaxWidth()
                composer.startReplaceGroup(2140969889)
                var onDelete = composer.rememberedValue()
                if (onDelete == Composer.Empty) {
                    onDelete = { secondState.value = true }
                    composer.updateRememberedValue(onDelete)
                }
                composer.endReplaceGroup()
                AppButton(
                    "Delete room", onDelete as () -> Unit, modifier2, style, null, false, null, null,
                    "Delete this room", false, false, composer, 100666806, 0, 1776
                )
                // Closes the node opened by startReusableNode; each start needs exactly one end,
                // or the nodes that follow attach to the wrong parent.
                composer.endNode()
            }

            else -> {
                val modifier = Modifier.fillMaxWidth().padding(top = Spacing.sectionGap)
                // Children are placed from the start edge and centered vertically within the row.
                val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                // Emit the row node holding the label and the toggle
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill makes the caption take all the row width left over, which
                // pushes the button to the end of the row.
                CaptionText("Cleared", LayoutWeightElement(1.0f, true), 0L, 0, composer, 6, 12)
                // With the row collapsed and a summary of 3 items, the label is "Show 3"; when
                // expanded it is "Hide".
                val label = if (firstState.value as Boolean) "Hide"
                else "Show " + (secondState.value as AlertResult).items.size
                composer.startReplaceGroup(-958014989)
                val stateChanged = composer.changed(firstState)
                var onToggle = composer.rememberedValue()
                if (stateChanged || onToggle == Composer.Empty) {
                    // Each press flips the stored flag, and the label and description above follow
                    // it on the next composition.
                    onToggle = { firstState.value = !(firstState.value as Boolean) }
                    composer.updateRememberedValue(onToggle)
                }
                composer.endReplaceGroup()
                AppButton(
                    label, onToggle as () -> Unit, null, ButtonStyle.Ghost, ButtonSize.Small, false, null, null,
                    if (firstState.value as Boolean) "Hide the cleared rows"
                    else "Show the " + (secondState.value as AlertResult).items.size + " cleared rows",
                    false, false, composer, 27648, 0, 1764
                )
                composer.endNode()
            }
        }
    }

}
