package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [CheckNextSection] as the case screens call it, with its defaults passed in their compiled
 * form: a color of 0L and a null modifier stand for the scheme's accent and an empty modifier.
 */
@Composable
fun CheckNextSection(text: String, color: Long, modifier: Modifier?) {
    if (color == 0L) {
        CheckNextSection(text, modifier = modifier ?: Modifier)
    } else {
        CheckNextSection(text, androidx.compose.ui.graphics.Color(color.toULong()), modifier ?: Modifier)
    }
}
