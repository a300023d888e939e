package app.market

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.cards.CardPosition
import app.dashboard.Investigation
import app.dashboard.ProviderLabels
import app.mapping.PluralFormat
import app.mapping.TitledSection
import app.mapping.groupedCard

/** Evidence header: how many of the sources answered, or a provider count label when there are none. */
class EvidenceItem(
    private val state: Investigation.Done,
    private val count: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Always drawn as the first card of its group. The subtitle depends on whether the finished
     * investigation has any sources.
     */
    private val content: @Composable LazyItemScope.() -> Unit = {
        Column(Modifier.groupedCard(CardPosition.First)) {
            TitledSection(
                "Evidence",
                if (state.sources.isEmpty()) {
                    // With no sources there is nothing to count answers against, so the provider
                    // count is shown instead. Otherwise count is set against the source total, for
                    // example 3 against 5.
                    ProviderLabels.providerCountLabel(state.providerCount)
                } else {
                    "$count of ${
                        PluralFormat.formatCount(state.sources.size, "source")
                    } answered"
                },
            )
        }
    }

    // At runtime a composable lambda takes the composer and change flags as trailing arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        (content as (LazyItemScope, Composer, Int) -> Unit)(p1, p2, p3)
    }
}
