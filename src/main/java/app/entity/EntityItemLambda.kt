/*
 * Supplies a lazy list item that shows the mail support block for the held LinkOpener. The block
 * gets the screen modifier with the section gap as its top padding. Both variants run identical
 * code, so the variant value does not change the output.
 */
package app.entity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.Spacing
import app.ui.compose

class EntityItemLambda(
    @JvmField val controller: LinkOpener,
    @JvmField val variant: Int
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Nothing changed since the last composition: skip the item.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The modifier is built before compose is called, so the block receives the
                    // shared screen modifier plus the top section gap.
                    val modifier = LabelScreens.screenModifier.padding(top = Spacing.sectionGap)
                    compose(composer) { LabelScreens.showMailSupport(controller, modifier) }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = LabelScreens.screenModifier.padding(top = Spacing.sectionGap)
                    compose(composer) { LabelScreens.showMailSupport(controller, modifier) }
                }
            }
        }
    }
}
