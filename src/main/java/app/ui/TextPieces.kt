package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
private fun orInk(color: Color, fallback: Color): Color = if (color.isSpecified) color else fallback

/** A caption in the secondary ink unless [color] is given. */
@Composable
fun CaptionText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE) {
    Text(
        text, modifier, color = orInk(color, RoomTheme.colors.textSecondary), style = TypeScale.caption,
        maxLines = maxLines, overflow = TextOverflow.Ellipsis,
    )
}

/** [CaptionText] for callers in compiled form; bit n of [defaults] means parameter n takes its default. */
@JvmName("CaptionText")
fun CaptionText(text: String, modifier: Modifier?, color: Color, maxLines: Int, composer: Composer, changed: Int, defaults: Int) {
    val resolvedModifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier
    val resolvedColor = if ((defaults and 4) != 0) Color.Unspecified else color
    val lines = if ((defaults and 8) != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines
    compose(composer) { CaptionText(text, resolvedModifier, resolvedColor, lines) }
}

/** Secondary text in [style] and [color]. */
@Composable
fun SecondaryText(text: String, style: TextStyle = TypeScale.caption, modifier: Modifier = Modifier, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE) {
    Text(
        text, modifier, color = orInk(color, RoomTheme.colors.textSecondary), style = style,
        maxLines = maxLines, overflow = TextOverflow.Ellipsis,
    )
}

/** A headline, for callers in compiled form; bit n of [defaults] means parameter n takes its default. */
@JvmName("HeadlineText")
fun HeadlineText(
    text: String, modifier: Modifier?, style: TextStyle?, color: Color, textAlign: TextAlign?, maxLines: Int,
    composer: Composer, changed: Int, defaults: Int,
) {
    val resolvedModifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier
    val resolvedStyle = if ((defaults and 4) != 0 || style == null) TypeScale.heading else style
    val resolvedColor = if ((defaults and 8) != 0) Color.Unspecified else color
    val lines = if ((defaults and 32) != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines
    compose(composer) {
        Text(
            text, resolvedModifier, color = orInk(resolvedColor, RoomTheme.colors.textPrimary), style = resolvedStyle,
            textAlign = textAlign, maxLines = lines, overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A section's title. */
@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, color = RoomTheme.colors.textPrimary, style = TypeScale.title)
}

/** A figure in [style]. */
@Composable
fun FigureText(text: String, modifier: Modifier = Modifier, style: TextStyle = TypeScale.figure, color: Color = Color.Unspecified) {
    Text(text, modifier, color = orInk(color, RoomTheme.colors.textPrimary), style = style, maxLines = 1)
}

/** A note: a caption in the tertiary ink. */
@Composable
fun NoteText(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, color = RoomTheme.colors.textTertiary, style = TypeScale.note)
}

/** A field's label: an eyebrow. */
@Composable
fun FieldLabel(text: String, modifier: Modifier = Modifier) = Eyebrow(text, modifier)

/** A label in the label style, in [accent] when given. */
@Composable
fun StyledLabel(text: String, modifier: Modifier = Modifier, accent: Color = Color.Unspecified) =
    TextComposables.StyledLabel(text, modifier, accent)

/** A skeleton shown while [message] is read out. */
@Composable
fun LoadingBlock(message: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    SkeletonComponents.ProvideSkeleton(modifier, message, content)

/** The app's text field: an [InputField] whose label may be left out. */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    singleLine: Boolean = true,
    minLines: Int = 1,
    textStyle: TextStyle = FieldTextStyle,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    isError: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: String? = null,
) = InputField(
    value, onValueChange, label, modifier, singleLine, minLines, textStyle, keyboardOptions, keyboardActions,
    visualTransformation, placeholder, enabled, isError, null, trailingIcon, supportingText, false,
)

/** The text field under the name some screens use. */
@Composable
fun RoomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
) = AppTextField(value, onValueChange, modifier, label, placeholder)
