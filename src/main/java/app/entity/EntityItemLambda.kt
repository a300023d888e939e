package app.entity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.Spacing

/**
 * Lazy-list item body for the entity controls. Every variant value takes the same path: the
 * controls drawn on the shared content modifier, padded at the top by the section gap.
 */
class EntityItemLambda(
    @JvmField val controller: EntityController,
    @JvmField val variant: Int
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Nothing changed since the last composition: skip the item.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = EntityScreen.contentModifier.padding(top = Spacing.sectionGap)
                    EntityScreen.controls(controller, modifier, composer, 0)
                }
            }
            else -> {
                // Same skip rule as the first branch: drawing is bypassed only while the composer
                // is skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = EntityScreen.contentModifier.padding(top = Spacing.sectionGap)
                    EntityScreen.controls(controller, modifier, composer, 0)
                }
            }
        }
    }
}
