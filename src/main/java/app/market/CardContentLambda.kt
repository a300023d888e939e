package app.market

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compose
import app.ui.components.ListItem

/**
 * "More on this token": the rows that open the labels put on it and its price history. As a class it is
 * the same rows as list-item content (kind 2).
 */
class CardContentLambda(
    private val onOpenLabels: () -> Unit,
    private val onOpenHistory: () -> Unit,
    @Suppress("unused") private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = compose(composer) { CardContentLambda(onOpenLabels, onOpenHistory) }
}

/** The rows of "More on this token". */
@Composable
fun CardContentLambda(onOpenLabels: () -> Unit, onOpenHistory: () -> Unit) {
    ListItem(
        label = "Entities and labels",
        subtitle = "Every name Prism puts on an address, with its confidence",
        onClick = onOpenLabels,
        clickLabel = "Open the label index",
    )
    ListItem(
        label = "Price history",
        subtitle = "The token's price over time, beside up to three peers",
        onClick = onOpenHistory,
        clickLabel = "Open the price history",
    )
}
