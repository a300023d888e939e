package app.market

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards.CardPosition
import app.mapping.cardPosition
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale

/** A group of rows on one card at [position] in a stack of joined cards (BotScreenContent kind 0). */
@Composable
fun RowGroup(rows: List<*>, position: CardPosition) {
    Column(Modifier.cardPosition(position).padding(Spacing.medium)) {
        for (row in rows) Text(row.toString(), color = RoomTheme.colors.textPrimary, style = TypeScale.body)
    }
}
