package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.FieldTextStyle
import app.ui.TypeScale

/*
 * The field names the case notes import from this package, joined to the app's text field.
 */

/** The app's text field. */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    singleLine: Boolean = true,
    minLines: Int = 1,
    textStyle: TextStyle = FieldTextStyle,
) = app.ui.AppTextField(
    value, onValueChange, modifier, placeholder = placeholder, singleLine = singleLine, minLines = minLines, textStyle = textStyle,
)

/** The text styles of the fields. */
object TextStyles {
    val input: TextStyle get() = TypeScale.input
}
