package app.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.text.style.TextOverflow
import app.dashboard.PortfolioRead
import app.quote.AlertResult
import app.quote.UsdFormat
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.uikit.UiSupport
import app.view.shortAddress
import com.ixrerio.world.design.ReadingSummary
import java.text.NumberFormat
import java.util.concurrent.atomic.AtomicInteger

/** An address cut into its 0x prefix (or none) and blocks of four characters. */
data class ParsedName(val prefix: String, val blocks: List<String>)

/** The number format figures are shown in: the device's own. */
val LocalFigureFormat = staticCompositionLocalOf<NumberFormat> { NumberFormat.getNumberInstance() }

/** The overlays open over the screen; while any is, the window is kept out of screenshots. */
object OverlayRegistry {
    private val open = AtomicInteger()

    fun count(): Int = open.get()
}

/** [items] one under another, each shown by [content] with its index. */
@Composable
fun <T> PrismScreenLambda(items: List<T>, modifier: Modifier = Modifier, content: @Composable (Int, T) -> Unit) {
    Column(modifier) {
        items.forEachIndexed { index, item -> content(index, item) }
    }
}

/** A button in [style] and [size]; [contentDescription] is read out in place of the text. */
@Composable
fun RoomButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // Bit 0x40 takes the accent from the provider; bit 0x100 lets the label default to the text.
    val defaults = 0x40 or (if (contentDescription == null) 0x100 else 0)
    UiSupport.voltageButton(
        text, onClick, modifier, style, size, enabled, null, null, contentDescription, true, false,
        currentComposer, 0, 0, defaults,
    )
}

/** A raised card in the theme's palette. */
@Composable
fun RoomCard(
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") colors: Palette = RoomTheme.colors,
    content: @Composable ColumnScope.() -> Unit,
) = app.ui.components.RoomCard(modifier, content = content)

/** A wallet's total on its chain, its address and how fresh the read is. */
@Composable
fun ChainHeadline(state: AlertResult, portfolio: PortfolioRead, modifier: Modifier = Modifier) {
    val colors = RoomTheme.colors
    Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        Text(UsdFormat.formatUsd(portfolio.totalValueUsd), color = colors.textPrimary, style = TypeScale.figure, maxLines = 1)
        Text(
            portfolio.chain + " \u00b7 " + shortAddress(portfolio.address),
            color = colors.textSecondary,
            style = TypeScale.caption,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        ReadingSummary(state)
    }
}

/** A screening's source, as the screening panel lists them. */
typealias Source = app.dashboard.InvestigationSource

/**
 * The nested-scroll connection of the screening panel's box: it takes no scroll itself, so the
 * box only passes on what its dispatcher sends (the collapse on a short screen).
 */
class ProbeResult : NestedScrollConnection
