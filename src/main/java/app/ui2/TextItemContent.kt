/*
 * Builds the body of one lazy-list item from the shared portfolio state. It chooses by kind
 * between a card listing the risk flags one per line and a caption showing the caveat text. Both
 * branches return early when the incoming flags and the composer show that nothing needs
 * recomposing.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.quote.SourceAttribution
import app.ui.RoomTheme
import app.ui.Spacing
import app.mapping.ScreeningCard
import app.dashboard.PortfolioRead
import app.mapping.TextDisplay
import app.mapping.SignInOutcome

/**
 * Content of a lazy list item: the card with the joined risk flags for kind 0,
 * the caveat text otherwise.
 *
 * @property state The holdings state.
 */
class TextItemContent(
    private val state: PortfolioRead,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        when (kind) {
            0 -> {
                // The mask 0x11 keeps bits 1 and 16. A result of 16 means the scope is known
                // unchanged and bit 1 is clear, so a skipping composer leaves the group as it is.
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                    return
                }
                val riskFlags = state.riskFlags
                p2.startReplaceGroup(-1171662086)
                // The join transform is created once per composition slot. On the first pass the
                // slot holds Composer.Empty, so a SignInOutcome(9) is stored, and later
                // recompositions reuse that stored instance.
                var remembered = p2.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = SignInOutcome(9)
                    p2.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val transform = remembered as (Any?) -> CharSequence
                p2.endReplaceGroup()
                ScreeningCard(
                    riskFlags.joinToString("\n", transform = transform),
                    RoomTheme.apiPattern(p2).linearDirection,
                    HoldingsComposablesKt.riskCardStyle(),
                    HoldingsLambdas.cardContent,
                    null,
                    p2,
                    3072,
                    16,
                )
            }
            else -> {
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                    return
                }
                val apiPattern = SourceAttribution.SessionBadge
                // The caveat goes through tagSuggestion before display rather than being shown
                // raw.
                val useCharCount = SourceAttribution.tagSuggestion(state.caveat)
                val linearDirection = RoomTheme.apiPattern(p2).secondaryText
                TextDisplay.TooltipIcon(
                    useCharCount,
                    Modifier.padding(top = Spacing.captionTop),
                    linearDirection,
                    Int.MAX_VALUE,
                    p2,
                    3072,
                    0,
                )
            }
        }
    }
}
