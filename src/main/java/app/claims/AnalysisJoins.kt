package app.claims

import androidx.compose.runtime.Composable
import app.mapping.AddressComposables
import app.ui.HapticReporter

/*
 * Names the analysis screen (ClaimsScreens.kt) calls, joined to the pieces that hold them.
 */

/** The address in four-character blocks spread over at most [maxLines] lines. */
@Composable
fun AddressComposables.AddressText(address: String, maxLines: Int) = AddressBlocks(address, blocksPerGroup = maxLines)

/** Reports the providers' state after each load; nothing is reported while a load runs. */
fun HapticReporter.update(state: Any?, busy: Boolean) {
    if (!busy) report(state)
}

/** A claim's observation as the timestamp line reads it: the claim, when it was seen and who reported it. */
typealias TimeStampInfo = app.quote.Live

/** A label in [color] (the scanner's "On this device"). */
@androidx.compose.runtime.Composable
fun StyledLabel(text: String, color: androidx.compose.ui.graphics.Color) = app.ui.TextComposables.StyledLabel(text, color = color)
