package app.positions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.dashboard.ManagedPosition
import app.quote.UsdFormat
import app.ui.Radii
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.compose
import java.util.Locale

/** The parts of a position card: its side chip and its figures. */
object PositionParts {
    /** Long or short, with the leverage, as a chip in the side's tone (compiled form). */
    @Suppress("UNUSED_PARAMETER")
    fun sideChip(position: ManagedPosition, composer: Composer, changed: Int) = compose(composer) { SideChip(position) }

    /** Entry, mark, liquidation and margin, one line each (compiled form). */
    @Suppress("UNUSED_PARAMETER")
    fun details(position: ManagedPosition, composer: Composer, changed: Int) = compose(composer) { Details(position) }

    @Composable
    private fun SideChip(position: ManagedPosition) {
        val scheme = RoomTheme.currentScheme()
        val long = position.side.equals("long", ignoreCase = true) || position.side.equals("buy", ignoreCase = true)
        val tone = if (long) scheme.positive else scheme.negative
        val shape = RoundedCornerShape(Radii.chip)
        Text(
            "${position.side.uppercase(Locale.ROOT)} ${String.format(Locale.US, "%.0fx", position.leverage)}",
            Modifier.background(tone.container, shape).padding(horizontal = Spacing.small, vertical = Spacing.tiny),
            color = tone.onContainer,
            style = TabularTextStyles.captionStyle,
            maxLines = 1,
        )
    }

    @Composable
    private fun Details(position: ManagedPosition) {
        val scheme = RoomTheme.currentScheme()
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.tiny)) {
            Line("Entry", UsdFormat.format(position.entryPrice))
            Line("Mark", UsdFormat.format(position.markPrice))
            Line(
                "Liquidation",
                position.liquidationPrice?.let { price ->
                    UsdFormat.format(price) + (position.liquidationDistancePct?.let { String.format(Locale.US, ", %.1f%% away", it) } ?: "")
                } ?: "None",
            )
            Line("Margin", UsdFormat.format(position.marginUsd))
            Line("Quantity", String.format(Locale.US, "%s", position.quantity))
            if (position.isLiquidationImminent) {
                Text("Close to liquidation.", color = scheme.negative.onContainer, style = TabularTextStyles.captionStyle)
            }
        }
    }

    @Composable
    private fun Line(label: String, value: String) {
        val scheme = RoomTheme.currentScheme()
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = scheme.textMuted, style = TabularTextStyles.captionStyle)
            Text(value, color = scheme.textPrimary, style = TabularTextStyles.captionStyle)
        }
    }
}

/** The close button's spoken label for [position]; [kind] 0 is the only one the cards use. */
@Suppress("UNUSED_PARAMETER")
fun SessionRow(position: ManagedPosition, kind: Int): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Close the ${position.side} ${position.symbol} position at market"
}
