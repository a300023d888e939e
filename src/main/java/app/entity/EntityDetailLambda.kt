/*
 * Emits parts of the entity screen, choosing the block by variant over one shared state. Variant 1
 * draws a voltage card whose content is another EntityDetailLambda over the same state with
 * variant 0, which lays out kind, name, a first-seen line and an optional summary. Variant 2 shows
 * the entity card, and any other variant shows an address heading with an explanatory caption.
 * Each branch casts state to ShownState, so this lambda may only run while the screen holds that
 * state, or it throws ClassCastException. Each branch first checks whether the composer can skip
 * the group.
 */
package app.entity

import app.mapping.caption
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambda
import app.text.StyledText
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.TextComposables
import app.ui.components.AppComponents
import app.ui.compose

class EntityDetailLambda(
    @JvmField val state: EntityScreenState,
    @JvmField val variant: Int
) : (Any, Composer, Int) -> Unit {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Content of the entity's voltage card.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entity = state as ShownState
                    TextComposables.label(entity.kind, null, 0L, 0, composer, 0, 14)
                    val style = TabularTextStyles.heading
                    // The name is drawn in the tabular heading style and coloured with the theme's
                    // accent, which is read from the composer on each run.
                    val color = RoomTheme.colors(composer).accent
                    StyledText.show(entity.name, null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                    // The caption is the literal prefix followed by the string form of firstSeen.
                    val firstSeen = "First seen " + entity.firstSeen
                    val modifier = Modifier
                    val gap = Spacing.lineGap
                    caption(firstSeen, modifier.padding(top = gap), 0L, 1, composer, 3072, 4)
                    val detail = entity.summary
                    // A null summary leaves out its caption entirely; when it is present, it gets
                    // the same top gap as the first-seen line.
                    if (detail != null) {
                        caption(detail, modifier.padding(top = gap), 0L, 8, composer, 3072, 4)
                    }
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppComponents.voltageCard(
                        LabelScreens.screenModifier.fillMaxWidth(),
                        null,
                        null,
                        0L,
                        null,
                        composableLambda(composer, 1572921796, true, EntityDetailLambda(state, 0)),
                        composer,
                        196614,
                        30
                    )
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The card takes the screen modifier stretched to the full width, like the
                    // voltage card in variant 1.
                    compose(composer) { LabelScreens.showEntityCard(state as ShownState, LabelScreens.screenModifier.fillMaxWidth()) }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entity = state as ShownState
                    val heading = entity.addressLine
                    AppComponents.sectionHeader(0, 12, null, Modifier.padding(top = Spacing.sectionGap), heading, null, composer)
                    // The second sentence is appended only when partial is true.
                    caption(
                        "Each one resolves to this entity and to no other." +
                            (if (entity.partial) " The strongest claims come first." else ""),
                        LabelScreens.screenModifier,
                        0L,
                        4,
                        composer,
                        3120,
                        4
                    )
                }
            }
        }
    }
}
