/*
 * Draws one of three card bodies chosen by the kind field, taking colours from the VoltageRoles
 * passed in as resources. Every branch starts with the same early-return check. Each branch then
 * builds its nodes in a fixed order: startReusableNode(), then createNode(factory) or useNode(),
 * then the ComposeUiNode setters through Updater.set, then the node's children, then endNode().
 * The locked branch lays out a glyph row, a title with a cached semantics block, and a body. The
 * gap branch is one padded text. The tools branch nests a header row inside a column, above a
 * caption and the tools container.
 */
package app.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.semantics
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import app.scanner.KeyIcons
import app.ui.GlyphComposables
import app.ui.GlyphName
import app.ui.GlyphTone
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.TextComposables
import app.ui.VoltageRoles
import app.ui.compose
import app.ui.components.AppComponents

/**
 * Card bodies: `kind` 0 is the locked notice, 1 the coverage-gap note, anything else the on-device tools.
 */
class CardContent(val resources: VoltageRoles, val kind: Int) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Every modifier chain in all three branches starts from this one base value.
        val modifier = Modifier
        val voltage = resources
        val kind = kind

        when (kind) {
            0 -> {
                // When (changed and 0x11) equals 16 and skipping is true, skipToGroupEnd() is called
                // and nothing is drawn; any other flag value goes on to the layout below.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val rowAlignment = Alignment.CenterVertically
                val gap = Spacing.gap
                // The row's children are spaced by Spacing.gap and aligned by Alignment.CenterVertically.
                val rowPolicy = RowPolicies.measurePolicy(Arrangement.spacedBy(gap), rowAlignment, composer, 48)
                val composerImpl = composer
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val rowModifier = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // Each layout node must follow this exact order: createNode(factory) runs only when
                // inserting is true and useNode() runs otherwise, and every startReusableNode() here is
                // paired with a later endNode().
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // setKeyHash runs when inserting is true or when rememberedValue() no longer equals the
                // hash read from compoundKeyHash, so an unchanged hash is not written again.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    composerImpl.updateRememberedValue(keyHash)
                    composerImpl.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                compose(composer) { LockBadge() }
                TextComposables.StyledLabel("Sealed to this phone", null, Color.Unspecified, 0, composer, 6, 14)
                // This is matched to the startReusableNode() above, so the row holds only the lock glyph
                // and the label; the spacer and texts that follow are not inside it.
                composerImpl.endNode()

                compose(composer) { Spacer(modifier.height(Spacing.section)) }
                val titleStyle = TabularTextStyles.title
                // The semantics lambda is looked up between startReplaceGroup and endReplaceGroup().
                // Only when rememberedValue() returns Composer.Empty is a new SemanticsBlock(1) built
                // and stored with updateRememberedValue, so later passes reuse the same instance.
                composerImpl.startReplaceGroup(448251016)
                var semantics = composerImpl.rememberedValue()
                if (semantics == Composer.Empty) {
                    semantics = SemanticsBlock(1)
                    composerImpl.updateRememberedValue(semantics)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsBlock = semantics as (Any?) -> Unit
                composerImpl.endReplaceGroup()
                // Only the title carries the semantics modifier, built with false as its second
                // argument; the body text below passes null for its modifier.
                compose(composer) { Text(
                    "Corvane Lens is locked", modifier.semantics(false, semanticsBlock),
                    voltage.ground,
                    style = titleStyle,
                ) }

                compose(composer) { Spacer(modifier.height(gap)) }
                val bodyStyle = TabularTextStyles.body
                compose(composer) { Text(
                    "Your session key is held in this phone's secure hardware and needs your unlock to open. Nothing was signed out.",
                    color = voltage.inkSoft,
                    style = bodyStyle,
                ) }
            }
            1 -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val bodyStyle = TabularTextStyles.body
                val watch = voltage.watch
                // The note is padded by Spacing.inset and drawn in voltage.watch's ink.
                compose(composer) { Text(
                    "No provider returned a claim about this address. That is a gap in coverage, not a clean result. The two are different and this one is the first.",
                    modifier.padding(Spacing.inset), watch.ink,
                    style = bodyStyle,
                ) }
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Outer column holding the header row, the note and the tools.
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.spacedBy(Spacing.gap), Alignment.Start, composer, 0)
                val composerImpl = composer
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap
                val columnModifier = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    composerImpl.updateRememberedValue(columnKeyHash)
                    composerImpl.apply(columnKeyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)

                // Header row: glyph and label.
                val rowPolicy = RowPolicies.measurePolicy(Arrangement.spacedBy(Spacing.tight), Alignment.CenterVertically, composer, 48)
                val rowKeyHash = composerImpl.compoundKeyHash
                val rowLocals = composerImpl.currentCompositionLocalMap
                val rowModifier = composer.materialize(modifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                    composerImpl.updateRememberedValue(rowKeyHash)
                    composerImpl.apply(rowKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                GlyphComposables.Glyph(GlyphName.Tools, null, GlyphTone.Default, Color.Unspecified, composer, 6, 10)
                TextComposables.StyledLabel(
                    "On this phone", null,
                    voltage.amber.ink, 0, composer, 6, 10
                )
                // This endNode() ends the header row; the caption and container below are children
                // of the column, which the final endNode() ends.
                composerImpl.endNode()

                val captionStyle = TabularTextStyles.caption
                compose(composer) { Text(
                    "These run on your phone. Nothing you type below is sent to Corvane.",
                    color = voltage.ground,
                    style = captionStyle,
                ) }
                // As the column's last child, the container built from KeyIcons.toolsContent sits
                // below the caption.
                AppComponents.ContentContainer(null, KeyIcons.toolsContent, composer, 48, 1)
                composerImpl.endNode()
            }
        }
    }
}
