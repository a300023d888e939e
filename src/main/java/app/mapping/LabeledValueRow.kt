/*
 * Shows one value row: the picked value is formatted for display, or shown as an em dash when
 * absent, while label, spoken value and a time text built from the value's timestamp and now are
 * joined by value.label into one content description on the wrapping Box.
 */
package app.mapping

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import java.time.Instant

/** A value row: shows the formatted value and describes label, value and time as one spoken text. */
@Composable
fun drawLabeledRow(
    label: String,
    value: ValueSetter,
    format: (Double) -> String,
    modifier: Modifier = Modifier,
    trailing: O0.r_2? = null,
    valueStyle: TextStyle = TabularTextStyles.numberStyle,
    secondary: (Double) -> String = format,
    now: Instant = LocalClock.current.rememberNow().value,
) {
    val v = value.pick()
    // secondary defaults to format, so the spoken and shown values differ only when a caller
    // passes its own formatter.
    val shown = v?.let(secondary) ?: "no value"
    val time = value.timestamp()
    val moment = dateText(time, now)
    val a11y = value.label(label, shown, moment)
    Box(modifier = modifier.semantics { contentDescription = a11y }) {
        ReadingText(
            text = v?.let(format) ?: "\u2014",
            value = value,
            trailing = trailing,
            valueStyle = valueStyle,
        )
    }
}
