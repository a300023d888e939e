/*
 * Renders one of two sign-in prompt layouts, chosen by mode: a column with an icon, the label and
 * a "Go to sign in" button, or a row with the label beside a small "Dismiss" button, both wired to
 * the same onClick. Each branch first checks whether the composer may skip it. If not, it starts a
 * reusable layout node, creates or reuses it, pushes the measure policy, composition locals, key
 * hash and modifier, emits the children and ends the node. The semantics lambda for the column's
 * label is remembered in a replace group, so recompositions reuse one instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import androidx.compose.foundation.layout.LayoutWeightElement
import app.checks.Preconditions
import app.composition.KeyHashes
import app.icons.SignInIcon
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.ContentScope
import app.layout.RowPolicies
import app.main.SemanticsCallback
import app.material.IconView
import app.material.LabelText
import app.modifier.Alignments
import app.modifier.BaseModifier
import app.node.NodeFactories
import app.runtime.NodeUpdater
import app.runtime.Sentinels
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.semantics.SemanticsModifiers
import app.support.RuntimeSupport
import app.ui.SizeTokens
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.uikit.UiSupport

/** Renders a sign-in prompt column or a row with a dismiss button. */
class ActionCardContent(
    val label: String,
    val onClick: () -> Unit,
    val mode: Int,
) : (ContentScope, UiComposer, Int) -> Unit {
    override fun invoke(scope: ContentScope, composer: UiComposer, changed: Int) {
        val modifier = BaseModifier.instance
        when (mode) {
            0 -> {
                // Skipping is only considered when bit 0x10 is set and bit 0x01 is clear. For
                // example, changed = 0x10 gives 16 and may skip, while 0x11 gives 17 and always
                // recomposes.
                if ((changed and 0x11) == 16) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping()) {
                        // skipGroup must run before the early return so the composer moves past
                        // this group's slots without emitting anything.
                        impl.skipGroup()
                        return
                    }
                }
                // Children are stacked with Spacing.medium between them and aligned to the start
                // edge.
                val policy = ColumnPolicies.measurePolicy(
                    Arrangements.spacedBy(Spacing.medium),
                    Alignments.start,
                    composer,
                    0,
                )
                val impl = composer as UiComposerImpl
                val keyHash = impl.keyHash
                val locals = impl.currentLocals()
                val materialized = RuntimeSupport.materialize(modifier, composer)
                val factory = NodeFactories.constructor
                // startReusableNode must come before createNode or useNode, and the
                // NodeUpdater.set calls that follow apply to whichever node this produces.
                impl.startReusableNode()
                // While inserting there is no node in the slot table yet, so the factory builds
                // one. On recomposition the existing node is reused.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(NodeFactories.setPolicy, policy, composer)
                NodeUpdater.set(NodeFactories.setLocals, locals, composer)
                val setKeyHash = NodeFactories.setKeyHash
                // The key hash is only pushed to the node on first insertion or when it differs
                // from the remembered value, so an unchanged node gets no write.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    KeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdater.set(NodeFactories.setModifier, materialized, composer)
                val icon = SignInIcon.get()
                val accent = RoomTheme.colors(composer).accent
                IconView.show(
                    icon,
                    null,
                    androidx.compose.foundation.layout.e_2.g(modifier, SizeTokens.icon),
                    accent.foreground,
                    composer,
                    48,
                )
                val textStyle = TabularTextStyles.label
                val textColor = RoomTheme.colors(composer).muted
                // The constant key identifies this remembered slot. It must be closed by the
                // end(false) below before any further children are emitted.
                impl.startReplaceGroup(-1712199694)
                var remembered = impl.rememberedValue()
                // Sentinels.EMPTY marks an unset slot. The first composition stores a
                // SemanticsCallback(16), and later passes read back that same object.
                if (remembered === Sentinels.EMPTY) {
                    remembered = SemanticsCallback(16)
                    impl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsBlock = remembered as (Any?) -> Unit
                impl.end(false)
                val textModifier = SemanticsModifiers.semantics(modifier, false, semanticsBlock)
                LabelText.show(
                    label, textModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 0, 0, 65528,
                )
                val buttonModifier = androidx.compose.foundation.layout.e_2.b(modifier, 1.0f)
                UiSupport.drawTextButton(
                    "Go to sign in", onClick, buttonModifier, null, null, false, null, null, null,
                    false, false, composer, 390, 0, 2040,
                )
                // Closes the node started by startReusableNode in this branch.
                impl.end(true)
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping()) {
                        impl.skipGroup()
                        return
                    }
                }
                val vertical = Alignments.centerVertically
                // Children are placed from the start edge and centred vertically in the row.
                val policy = RowPolicies.measurePolicy(Arrangements.start, vertical, composer, 48)
                val impl = composer as UiComposerImpl
                val keyHash = impl.keyHash
                val locals = impl.currentLocals()
                val materialized = RuntimeSupport.materialize(modifier, composer)
                val factory = NodeFactories.constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(NodeFactories.setPolicy, policy, composer)
                NodeUpdater.set(NodeFactories.setLocals, locals, composer)
                val setKeyHash = NodeFactories.setKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    KeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdater.set(NodeFactories.setModifier, materialized, composer)
                val textStyle = TabularTextStyles.caption
                val textColor = RoomTheme.colors(composer).muted
                // Weight must be above zero. The constant 1.0f passes, so fail is not reached.
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // The weight element with fill = true gives the label the row's leftover width
                // after the unweighted Dismiss button is measured.
                val textModifier = androidx.compose.foundation.layout.d_2.h(
                    LayoutWeightElement(1.0f, true),
                    0.0f,
                    Spacing.small,
                    1,
                )
                LabelText.show(
                    label, textModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 0, 0, 65528,
                )
                // The row's button uses the Ghost style at Small size.
                val style = ButtonStyle.Ghost
                val size = ButtonSize.Small
                UiSupport.drawTextButton(
                    "Dismiss", onClick, null, style, size, false, null, null, null,
                    false, false, composer, 27654, 0, 2020,
                )
                // Closes the row node started in this branch.
                impl.end(true)
            }
        }
    }
}
