/*
 * Draws one choice of a case as a row of a grouped card in a lazy list. The list passes each
 * index, and the row shows the item at that index beside a compact mark. The card position is
 * chosen from the index, and invoke forwards the composer and change flags that Compose appends to
 * the content lambda.
 */
package app.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cards.CardPosition
import app.dashboard.CaseDetail
import app.mapping.groupedCard
import app.ui.AppText
import app.ui.Spacing
import app.ui.appColors
import app.ui.composableAs

class ChoiceRow(
    private val items: List<String>,
    private val detail: CaseDetail,
    private val hideLast: Boolean,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Only the index equal to the last index of detail.choices closes the card, and only when
     * hideLast is false: with three choices, index 2 is Last and 0 and 1 are Middle; with hideLast
     * true, all are Middle.
     */
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val d = items[index]
        val last = index == detail.choices.lastIndex && !hideLast
        Row(
            Modifier.fillMaxWidth()
                .groupedCard(if (last) CardPosition.Last else CardPosition.Middle)
                .padding(horizontal = Spacing.cardInset, vertical = Spacing.rowInset),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ChoiceMark(false, false, appColors().accent, compact = true)
            Text(d, Modifier.weight(1f), color = appColors().textPrimary, style = AppText.label)
        }
    }

    // At runtime a composable lambda takes the composer and change flags as trailing arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        content.composableAs<(LazyItemScope, Int, Composer, Int) -> Unit>()(p1, p2, p3, p4)
    }
}
