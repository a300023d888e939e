/*
 * Builds a selectable or a toggleable modifier inside a composition, choosing by variant, from the
 * captured selected, enabled, role and onClick values. Both branches read LocalIndication from the
 * composer. When that value is an IndicationNodeFactory, no interaction source is passed.
 * Otherwise one MutableInteractionSource is remembered in the composition and reused on later
 * passes. Every step sits inside balanced startReplaceGroup and endReplaceGroup calls with fixed
 * keys, which keep remembered values lined up across recompositions.
 */
package app.ui3

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import kotlin.jvm.internal.Lambda

internal class SelectableLambda(
    val selected: Boolean,
    val enabled: Boolean,
    val role: Role?,
    val onClick: Function<*>,
    // 0 builds a selectable modifier, any other value a toggleable one.
    val variant: Int,
) : Lambda<Modifier>(3),
    Function3<Modifier, Composer, Int, Modifier> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Modifier, p2: Composer, int: Int): Modifier {
        // The cast requires the runtime ComposerImpl; any other Composer fails here with a
        // ClassCastException.
        val l = p2 as ComposerImpl
        when (variant) {
            0 -> {
                l.startReplaceGroup(-2124609672)
                val localIndication = l.consume(LocalIndication)
                // Each side of this choice opens its own keyed group, even an empty one, so
                // switching between the two kinds of indication does not shift the remembered
                // slots.
                val explicitInteraction = if (localIndication is IndicationNodeFactory) {
                    l.startReplaceGroup(-1412174474); l.endReplaceGroup(); null
                } else {
                    // Composer.Empty marks a slot that was never written. The source is created
                    // and stored only on the first pass, and later passes read the same object
                    // back.
                    l.startReplaceGroup(-1412041856); l.rememberedValue().let {
                        (if (it == Composer.Empty) MutableInteractionSource().also { created -> l.updateRememberedValue(created) } else it) as MutableInteractionSource
                    }
                        .also { l.endReplaceGroup() }
                }
                // onClick is cast without a check to () -> Unit here and to (Boolean) -> Unit in
                // the other branch, so the caller must pass the function shape that matches
                // variant.
                val result = Modifier.selectable(
                    selected,
                    explicitInteraction,
                    localIndication,
                    enabled,
                    role,
                    onClick as () -> Unit,
                )

                // Closes the outer group opened with key -2124609672 before returning.
                l.endReplaceGroup()
                return result
            }

            else -> {
                // The toggleable branch uses its own group keys, so the composer tracks it
                // separately from the selectable branch.
                l.startReplaceGroup(290332169)
                val localIndication = l.consume(LocalIndication)
                val explicitInteraction = if (localIndication is IndicationNodeFactory) {
                    l.startReplaceGroup(-2130062114); l.endReplaceGroup(); null
                } else {
                    l.startReplaceGroup(-2129929496); l.rememberedValue().let {
                        (if (it == Composer.Empty) MutableInteractionSource().also { created -> l.updateRememberedValue(created) } else it) as MutableInteractionSource
                    }
                        .also { l.endReplaceGroup() }
                }
                val result = Modifier.toggleable(
                    selected,
                    explicitInteraction,
                    localIndication,
                    enabled,
                    role,
                    onClick as (Boolean) -> Unit,
                )

                l.endReplaceGroup()
                return result
            }
        }
    }
}
