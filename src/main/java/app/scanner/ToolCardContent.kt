/*
 * Fills a tool card's column with one of two layouts chosen by mode: 0 shows a multi-line hashing
 * input with a copy row for the digest, and any other value shows a paste box with a copy row for
 * the cleaned text. Both edit textState through a ValueSetter that remember keeps across
 * recompositions, while copyText is only read and shown in the copy row.
 */
package app.scanner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.ColumnScope
import app.ui.InputField
import app.ui.ValueSetter

private class ToolCardContent(
    private val copyText: String,
    private val textState: MutableState<String>,
    private val mode: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                val value = textState.value
                val handler = remember { ValueSetter(textState, 4) }
                InputField(
                    value = value,
                    onValueChange = handler,
                    label = "Text to hash",
                    singleLine = false,
                    minLines = 2
                )
                if (copyText.length > 0) {
                    copyResultRow(
                        value = copyText,
                        contentDescription = "Copy the SHA-256 digest",
                        caption = "Tap to copy"
                    )
                }
            }
            else -> {
                val value = textState.value
                val handler = remember { ValueSetter(textState, 11) }
                InputField(
                    value = value,
                    onValueChange = handler,
                    label = "Paste text",
                    singleLine = false,
                    minLines = 3
                )
                // Cleaned text that is empty or only whitespace hides the copy row.
                if (!copyText.isBlank()) {
                    // The removed count is the input length minus the cleaned length: 12
                    // characters cleaned to 9 gives 3 and a caption built by formatCountDefault,
                    // while zero or a negative count gives the already-clean caption.
                    val removed = textState.value.length - copyText.length
                    val caption = if (removed > 0) formatCountDefault(removed, "character") + " removed. Tap to copy" else "Already clean. Tap to copy"
                    copyResultRow(
                        value = copyText,
                        contentDescription = "Copy the cleaned text",
                        caption = caption
                    )
                }
            }
        }
    }
}
