package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.mapping.groupedCard
import app.ui.compose

/** [modifier] clipped and filled as the [position] part of a grouped card, for callers in compiled form. */
@Suppress("UNUSED_PARAMETER")
fun groupedCard(modifier: Modifier, position: GroupPosition, composer: Composer, changed: Int): Modifier {
    var result = modifier
    compose(composer) { result = modifier.groupedCard(position) }
    return result
}
