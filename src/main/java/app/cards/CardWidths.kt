package app.cards

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The narrowest a card's button can be for a label [itemWidth] wide: the label with the button's padding. */
fun minCardWidth(itemWidth: Dp): Dp = itemWidth + 32.dp
