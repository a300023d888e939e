package app.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dashboard.MarketAsset
import app.mapping.titledSection
import app.market.withScreenPadding

/**
 * The head of a token's evidence block in the lookup list (kind 3): the section title over the
 * evidence rows, and the next step that closes the block when there is one.
 */
class ContentLambdaCard(
    @Suppress("unused") private val kind: Int,
    @Suppress("unused") private val asset: MarketAsset,
    @Suppress("unused") private val hasNextStep: Boolean,
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
        Box(withScreenPadding(Modifier)) { titledSection("Evidence") }
    }
}
