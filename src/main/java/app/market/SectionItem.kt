/*
 * Renders one section of a case detail as a lazy list item, chosen by kind: the next check card,
 * who was asked, or the details card.
 */
package app.market

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.cards.CardPosition
import app.dashboard.CaseDetail
import app.mapping.CheckNextSection
import app.mapping.groupedCard
import app.ui.composableAs
import app.ui.Spacing

/**
 * Kind 0 is the next check, 1 is who was asked, and any other value gives the details card.
 */
class SectionItem(
    private val detail: CaseDetail,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    private val content: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            0 -> {
                // The bottom padding comes before groupedCard so the list-end space falls outside
                // the card, while the last padding insets the content inside it.
                Column(
                    Modifier.padding(bottom = Spacing.listEnd)
                        .fillMaxWidth()
                        .groupedCard(CardPosition.Last)
                        .padding(horizontal = Spacing.cardInset, vertical = Spacing.medium),
                ) {
                    CheckNextSection(detail.nextCheck, 0L, null)
                }
            }
            1 -> {
                // Both other kinds get the same modifier, built by withScreenPadding from a bare
                // Modifier.
                showWhoWasAsked(detail, withScreenPadding(Modifier))
            }
            else -> {
                showDetailsCard(detail, withScreenPadding(Modifier))
            }
        }
    }

    // At runtime a composable lambda takes the composer and change flags as trailing arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        content.composableAs<(LazyItemScope, Composer, Int) -> Unit>()(p1, p2, p3)
    }
}
