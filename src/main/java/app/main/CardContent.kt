/*
 * Draws one of three card bodies chosen by the kind field, taking colours from the VoltageRoles
 * passed in as resources. Every branch starts with the same early-return check. Each branch then
 * builds its nodes in a fixed order: Z(), then m(factory) or j0(), then the g1.k_2 setters through
 * v0.v_2.x, then the node's children, then q(true). The locked branch lays out a glyph row, a
 * title with a cached semantics block, and a body. The gap branch is one padded text. The tools
 * branch nests a header row inside a column, above a caption and the tools container.
 */
package app.main

import app.scanner.KeyIcons
import app.ui.GlyphComposables
import app.ui.GlyphName
import app.ui.GlyphTone
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.TextComposables
import app.ui.VoltageRoles
import app.ui.components.AppComponents
import v0.*

/**
 * Card bodies: `kind` 0 is the locked notice, 1 the coverage-gap note, anything else the on-device tools.
 */
class CardContent(val resources: VoltageRoles, val kind: Int) : (c0.y_2, v0.l_2, Int) -> Unit {
    override fun invoke(scope: c0.y_2, composer: v0.l_2, changed: Int) {
        // Every modifier chain in all three branches starts from this one base value.
        val modifier = H0.o_2.a
        val voltage = resources
        val kind = kind

        when (kind) {
            0 -> {
                // When (changed and 0x11) equals 16 and y() returns true, O() is called and
                // nothing is drawn; any other flag value goes on to the layout below.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return
                    }
                }
                val rowAlignment = H0.d_2.U
                val gap = Spacing.gap
                // The row's children are spaced by Spacing.gap and aligned by H0.d_2.U.
                val rowPolicy = c0.k0_2.a(c0.j_2.g(gap), rowAlignment, composer, 48)
                val composerImpl = composer as v0.o_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val rowModifier = D3.f_2.U(modifier, composer)
                val factory = g1.k_2.b
                // Each layout node must follow this exact order: m(factory) runs only when O is
                // true and j0() runs otherwise, and every Z() here is paired with a later q(true).
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                v0.v_2.x(g1.k_2.f, rowPolicy, composer)
                v0.v_2.x(g1.k_2.e, localMap, composer)
                val setKeyHash = g1.k_2.g
                // setKeyHash runs when O is true or when I() no longer equals the hash read from
                // P, so an unchanged hash is not written again.
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    B.e_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                }
                v0.v_2.x(g1.k_2.d, rowModifier, composer)
                LockGlyph(composer, 0)
                TextComposables.StyledLabel("Sealed to this phone", null, 0L, 0, composer, 6, 14)
                // This is matched to the Z() above, so the row holds only the lock glyph and the
                // label; the spacer and texts that follow are not inside it.
                composerImpl.q(true)

                v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Spacing.section), composer)
                val titleStyle = TabularTextStyles.title
                // The semantics lambda is looked up between V and q(false). Only when I() returns
                // v0.k_2.a is a new SemanticsBlock(1) built and stored with g0, so later passes
                // reuse the same instance.
                composerImpl.V(448251016)
                var semantics = composerImpl.I()
                if (semantics == v0.k_2.a) {
                    semantics = SemanticsBlock(1)
                    composerImpl.g0(semantics)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsBlock = semantics as (Any?) -> Unit
                composerImpl.q(false)
                // Only the title carries the semantics modifier, built with false as its second
                // argument; the body text below passes null for its modifier.
                r0.a0_2.b(
                    "Corvane Lens is locked", o1.m_2.b(modifier, false, semanticsBlock),
                    voltage.ground, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    titleStyle,
                    composer, 6, 0, 65528
                )

                v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, gap), composer)
                val bodyStyle = TabularTextStyles.body
                r0.a0_2.b(
                    "Your session key is held in this phone's secure hardware and needs your unlock to open. Nothing was signed out.",
                    null, voltage.inkSoft, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    bodyStyle,
                    composer, 6, 0, 65530
                )
            }
            1 -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return
                    }
                }
                val bodyStyle = TabularTextStyles.body
                val watch = voltage.watch
                // The note is padded by Spacing.inset and drawn in voltage.watch's ink.
                r0.a0_2.b(
                    "No provider returned a claim about this address. That is a gap in coverage, not a clean result. The two are different and this one is the first.",
                    androidx.compose.foundation.layout.d_2.f(modifier, Spacing.inset), watch.ink, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    bodyStyle,
                    composer, 6, 0, 65528
                )
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return
                    }
                }
                // Outer column holding the header row, the note and the tools.
                val columnPolicy = c0.v_2.a(c0.j_2.g(Spacing.gap), H0.d_2.W, composer, 0)
                val composerImpl = composer as v0.o_2
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnModifier = D3.f_2.U(modifier, composer)
                val factory = g1.k_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                val setMeasurePolicy = g1.k_2.f
                v0.v_2.x(setMeasurePolicy, columnPolicy, composer)
                val setLocals = g1.k_2.e
                v0.v_2.x(setLocals, columnLocals, composer)
                val setKeyHash = g1.k_2.g
                if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                    B.e_2.x(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = g1.k_2.d
                v0.v_2.x(setModifier, columnModifier, composer)

                // Header row: glyph and label.
                val rowPolicy = c0.k0_2.a(c0.j_2.g(Spacing.tight), H0.d_2.U, composer, 48)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowModifier = D3.f_2.U(modifier, composer)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                v0.v_2.x(setMeasurePolicy, rowPolicy, composer)
                v0.v_2.x(setLocals, rowLocals, composer)
                if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                    B.e_2.x(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                v0.v_2.x(setModifier, rowModifier, composer)
                GlyphComposables.Glyph(GlyphName.Tools, null, GlyphTone.Default, 0L, composer, 6, 10)
                TextComposables.StyledLabel(
                    "On this phone", null,
                    voltage.amber.ink, 0, composer, 6, 10
                )
                // This q(true) ends the header row; the caption and container below are children
                // of the column, which the final q(true) ends.
                composerImpl.q(true)

                val captionStyle = TabularTextStyles.caption
                r0.a0_2.b(
                    "These run on your phone. Nothing you type below is sent to Corvane.",
                    null, voltage.ground, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    captionStyle,
                    composer, 6, 0, 65530
                )
                // As the column's last child, the container built from KeyIcons.toolsContent sits
                // below the caption.
                AppComponents.ContentContainer(null, KeyIcons.toolsContent, composer, 48, 1)
                composerImpl.q(true)
            }
        }
    }
}
