/*
 * Draws the fixed placeholder content of the rooms screen: loading skeletons and empty-state
 * cards. Five instances are built once at file level, one per kind, and the companion exposes
 * them. Callers therefore reuse one object per kind rather than allocating a slot each
 * composition. invoke switches on kind and draws only fixed text and layout.
 */
package app.rooms

import androidx.compose.runtime.Composer
import app.ui.SkeletonComponents
import app.ui.components.InfoCard

/**
 * These kind numbers must match the branches in invoke. 0 draws two skeleton cards, 1 the
 * no-evidence card, 2 skeleton rows, 3 the reading-rooms skeleton group, and any other value the
 * no-rooms card.
 */
private val skeletonCard = RoomsScreenSlots(0)

private val noEvidence = RoomsScreenSlots(1)

private val skeletonRows = RoomsScreenSlots(2)

private val readingRooms = RoomsScreenSlots(3)

private val noRooms = RoomsScreenSlots(4)

internal class RoomsScreenSlots(
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Nothing changed since the last composition: skip this slot.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            0 -> {
                SkeletonComponents.SkeletonCard(null, 2, composer, 48, 1)
                SkeletonComponents.SkeletonCard(null, 3, composer, 48, 1)
            }
            1 -> {
                InfoCard(
                    54,
                    12,
                    null,
                    null,
                    "No evidence yet",
                    "Nothing has been recorded here. A room with no evidence is a title, not a finding.",
                    composer,
                )
            }
            2 -> {
                SkeletonComponents.SkeletonRows(null, 3, composer, 48, 1)
            }
            3 -> {
                // The group's inner content is another shared slot,
                // RoomsScreenSingletons.skeletonContent, rather than something built here.
                SkeletonComponents.SkeletonGroup(
                    null,
                    "Reading your rooms",
                    RoomsScreenSingletons.skeletonContent,
                    composer,
                    432,
                    1,
                )
            }
            else -> {
                InfoCard(
                    54,
                    12,
                    null,
                    null,
                    "No rooms yet",
                    "Open one from a case you have already looked at, and the screening verdict comes with it as the first claim, with the provider that produced it and when.",
                    composer,
                )
            }
        }
        return Unit
    }

    // Each getter returns the file-level instance, so repeated reads of one kind always yield the
    // same object.
    internal companion object {
        @JvmStatic
        val getSkeletonCard: RoomsScreenSlots = skeletonCard

        @JvmStatic
        val getNoEvidence: RoomsScreenSlots = noEvidence

        @JvmStatic
        val getSkeletonRows: RoomsScreenSlots = skeletonRows

        @JvmStatic
        val getReadingRooms: RoomsScreenSlots = readingRooms

        @JvmStatic
        val getNoRooms: RoomsScreenSlots = noRooms
    }
}
