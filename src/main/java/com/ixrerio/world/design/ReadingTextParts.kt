package com.ixrerio.world.design

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.quote.AlertResult
import app.ui.WalletAddressRoute
import app.ui.compose

/**
 * The reading pieces under the one name that callers reach them by: the locals, the offline
 * conversion and, for the compiled-form Java callers, the composables as static methods.
 */
object ReadingText {
    val ClockLocal = com.ixrerio.world.design.ClockLocal
    val DemoModeLocal = com.ixrerio.world.design.DemoModeLocal
    val OfflineModeLocal = com.ixrerio.world.design.OfflineModeLocal

    /** [reading] as shown when the device is [online] or not; see the extension of the same name. */
    fun asOffline(reading: AlertResult, online: Boolean): AlertResult = reading.asOffline(online)

    @JvmStatic
    @Composable
    fun ReadingCard(reading: AlertResult, modifier: Modifier) =
        com.ixrerio.world.design.ReadingCard(reading, modifier)

    @JvmStatic
    @JvmName("FittedReadingText")
    @Composable
    fun FittedReadingText(text: String, reading: AlertResult, tint: Color?, style: TextStyle) =
        com.ixrerio.world.design.FittedReadingText(text, reading, tint, style)

    @JvmStatic
    @Composable
    fun ReadingSummary(reading: AlertResult, modifier: Modifier = Modifier) =
        com.ixrerio.world.design.ReadingSummary(reading, modifier)

    @JvmStatic
    @Composable
    fun StateBadge(state: WalletAddressRoute, modifier: Modifier = Modifier) =
        com.ixrerio.world.design.StateBadge(state, modifier)
}

/** [text] in the reading styles: one plain text line or block in [color] and [style]. */
@Composable
fun ReadingText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(text, modifier, color = color, maxLines = maxLines, overflow = TextOverflow.Ellipsis, style = style)
}

/** A reading's state and age, once the offline override is applied. */
@Composable
fun ReadingText(reading: AlertResult, modifier: Modifier = Modifier) = ReadingSummary(reading, modifier)

/** The time a value was observed, with its source, as a reading's state and age. */
@Composable
fun TimeStamp(reading: AlertResult, modifier: Modifier = Modifier) = ReadingCard(reading, modifier)

/** The freshness badge of a reading, for the compiled-form callers that hold a composer. */
object FreshnessBadge {
    fun Freshness(reading: AlertResult?, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        compose(composer) { FreshnessStamp(reading, modifier ?: Modifier) }
}

/** The chip of a reading [state], for callers in compiled form that hold a composer. */
fun PercentChangeText(state: WalletAddressRoute, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    compose(composer) { CacheChip(state, modifier ?: Modifier) }
