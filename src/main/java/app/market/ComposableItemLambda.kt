/*
 * Renders one fixed piece of list content per kind: an empty-notes footnote, padded progress
 * notes, a medium-height spacer box, a pair of skeleton surfaces or a demo-data caption. Each
 * instance is a three-argument function that takes the Composer as its second argument and change
 * flags as its third. It skips its group when allowed and otherwise draws the content picked by
 * kind. The companion holds one shared instance per kind from 0 to 6, so callers pass these rather
 * than building new ones.
 */
package app.market

import androidx.compose.foundation.layout.height
import app.ui.compose
import androidx.compose.material3.Text
import app.ui.RoomTheme
import app.ui.SkeletonComponents
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.components.AppComponents
import app.uikit.UiSupport
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

class ComposableItemLambda(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // Only flags whose 0x11 bits equal exactly 0x10, such as 16 or 48 but not 17 or 0, allow
        // the group to be skipped.
        val changed = (p3 as Number).toInt()
        // Nothing to redraw when the inputs are unchanged and the composer may skip
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else when (kind) {
            0 -> compose(composer) { Text("No notes yet. Anything you write here stays on this device until it can sync, and is never overwritten by one.", color = RoomTheme.colors.mutedText, style = TabularTextStyles.footnoteStyle) }
            1 -> showNote("Screening the address", withScreenPadding(Modifier), composer, 6)
            2 -> UiSupport.drawBoxContainer(
                Modifier.height(Spacing.medium), composer
            )
            3 -> {
                SkeletonComponents.SkeletonSurface(null, 3, composer, 48, 1)
                SkeletonComponents.SkeletonSurface(null, 2, composer, 48, 1)
            }
            4 -> showNote("Loading the token", withScreenPadding(Modifier), composer, 6)
            5 -> AppComponents.CaptionText(
                "Demo data. The server is answering from its sample set, not from a market provider. Read this room's figures and verdict as examples.",
                withScreenPadding(Modifier), composer, 6, 0,
            )
            else -> UiSupport.drawBoxContainer(
                Modifier.height(Spacing.medium), composer
            )
        }
        return Unit
    }

    companion object {
        @JvmField val notesEmptyItem = ComposableItemLambda(0)
        @JvmField val screeningItem = ComposableItemLambda(1)
        @JvmField val placeholderItem = ComposableItemLambda(2)
        @JvmField val skeletonGroup = ComposableItemLambda(3)
        @JvmField val loadingTokenItem = ComposableItemLambda(4)
        @JvmField val demoNoticeItem = ComposableItemLambda(5)
        /**
         * Kinds 2 and 6, and any kind outside 0 to 5, draw the same spacer box.
         */
        @JvmField val placeholderBoxItem = ComposableItemLambda(6)
    }
}
