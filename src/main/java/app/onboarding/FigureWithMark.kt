package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.controls.PrismButton
import app.quote.Cached
import app.theme.PrismType
import app.theme.prismColors
import app.ui.ButtonStyle
import app.ui.Spacing

/**
 * The provenance step's figure: the token's price with its mark (Live, Held or Demo) and provider.
 * Opening the source lists what each mark means.
 */
@Composable
internal fun FigureWithMark(figure: WelcomeFigure, onOpenSource: () -> Unit, state: WelcomeState) {
    val reading = figure.reading
    val mark = when {
        figure.demo -> "Demo"
        reading is Cached -> "Held"
        else -> "Live"
    }
    val provider = when (reading) {
        is Cached -> reading.provider
        is app.quote.Live -> reading.provider
        else -> ""
    }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(figure.token.symbol, Modifier.weight(1f), color = prismColors.text, style = PrismType.lead)
            TokenRowContent(figure.token, figure.demo, prismAccents.primary)
        }
        Text(
            if (provider.isBlank()) mark else "$mark · $provider",
            color = prismColors.textMuted,
            style = PrismType.note,
        )
        if (state.sourceOpened) {
            for ((name, meaning) in marks) {
                Text("$name - $meaning", color = prismColors.textMuted, style = PrismType.note)
            }
        } else {
            PrismButton("Where this comes from", onOpenSource, style = ButtonStyle.Ghost,
                description = "Show what the mark on this figure means")
        }
    }
}
