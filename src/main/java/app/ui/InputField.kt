/*
 * Draws a styled single text field with an optional secret mode. InputField keeps a saved reveal
 * flag. When the field is secret, the text stays masked until PasswordRevealToggle flips that
 * flag, and a lifecycle observer clears it again on stop. Focus comes from the field's own
 * interaction source and picks the animated shadow color. The modifier chain adds, in order,
 * width, content type, shadow, clip, background and border. LabeledFieldRow lays out the label,
 * supporting text, trailing slot and placeholder around the editable text. Small helpers expose
 * the theme palette, the accent and flag values to other callers.
 */
@file:JvmName("InputField")

package app.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.foundation.border
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import java.util.Locale

val FieldMinHeight = 56.dp

/**
 * The caller owns the text: value is shown as given, and every edit goes back only through
 * onValueChange. With secret set, a mask replaces visualTransformation while the text is hidden,
 * and the reveal toggle replaces trailingIcon. A null label is shown as an empty one.
 */
@JvmName("renderInputField")
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String?,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    minLines: Int = 1,
    textStyle: TextStyle = FieldTextStyle,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: String? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    contentType: ContentType? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: String? = null,
    secret: Boolean = false
) {
    // rememberSaveable keeps the reveal choice across recreation such as rotation. It starts
    // false, so a secret always opens masked.
    val revealed = rememberSaveable { mutableStateOf(false) }
    if (secret) {
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // Keyed on the lifecycle, so a new owner disposes the old observer before adding its own.
        // onDispose also runs when secret turns false or the field leaves composition.
        DisposableEffect(lifecycle) {
            // Hide a revealed secret again once the screen leaves the foreground.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_STOP) {
                    // This only resets state; the next recomposition picks the mask again.
                    revealed.value = false
                }
            }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
    }
    if (secret && revealed.value) {
        DisposableEffect(Unit) {
            onDispose { }
        }
    }

    // PasswordVisualTransformation masks each character but keeps the text length, so cursor
    // positions map one to one.
    val transformation =
        if (secret && !revealed.value) PasswordVisualTransformation() else visualTransformation
    // A secret field always shows the reveal toggle, and any trailingIcon passed in is then not
    // shown.
    val trailing: (@Composable () -> Unit)? =
        if (secret) {
            { PasswordRevealToggle(revealed) }
        } else {
            trailingIcon
        }

    val colors = appColors()
    val accent = appAccent()
    val interactionSource = remember { MutableInteractionSource() }
    // Passed on as a State rather than a Boolean, so LabeledFieldRow reads focus itself.
    val focused = interactionSource.collectIsFocusedAsState()
    val motionReduced = reducedMotion()
    // Error wins over focus: an errored field keeps the error color even while focused, and an
    // idle field uses the outline color.
    val shadowTarget = if (isError) {
        colors.error.base
    } else if (focused.value) {
        accent.focus
    } else {
        colors.outline
    }
    // Animating toward the target makes focus and error changes fade rather than jump.
    // motionReduced is handed on to motionSpec.
    val shadow = animateColorAsState(shadowTarget, motionSpec(4, motionReduced), label = "field shadow")
    val shape = RoundedCornerShape(FieldCornerRadius)
    // Only the color changes here; BasicTextField's enabled flag is what blocks editing.
    val textColor = if (enabled) colors.text else colors.textDisabled

    val sized = modifier.fillMaxWidth()
    // The content type is added to semantics only when one is given, so autofill can match the
    // field. A null leaves the modifier as it is.
    val typed = if (contentType != null) {
        Modifier.semantics { this.contentType = contentType }
    } else {
        Modifier
    }
    val fieldModifier = sized.then(typed)
    // A disabled field drops to no elevation.
    val elevation = if (enabled) FieldElevation.One else FieldElevation.None
    val shadowColor = shadow.value
    val raised = fieldModifier.fieldShadow(elevation, shape)
    // Built on raised, so the width, content type and shadow apply before the clip and background.
    val filled = raised
        .clip(shape)
        .background(if (enabled) colors.fieldBackground else colors.fieldBackgroundDisabled, shape)
    // The border is drawn last and in the same shape, so it lies over the clipped background's
    // edge.
    val bordered = filled.border(
        FieldBorderWidth,
        if (enabled) colors.outline else colors.disabledBorder,
        shape
    )

    // The text color comes from the enabled state and overrides any color in textStyle. A
    // single-line field is capped at one line, while a multi-line field grows without limit from
    // minLines. The decoration box hands innerTextField, along with the raw value and the
    // uncolored textStyle, to LabeledFieldRow.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = bordered,
        enabled = enabled,
        textStyle = textStyle.copy(color = textColor),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        minLines = minLines,
        visualTransformation = transformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(accent.cursor),
        decorationBox = { innerTextField ->
            LabeledFieldRow(
                label ?: "",
                isError,
                colors,
                accent,
                supportingText,
                focused,
                trailing,
                value,
                placeholder,
                singleLine,
                textStyle,
                innerTextField
            )
        }
    )
}

/** The field's tokens. */
val FieldTextStyle: TextStyle get() = TypeScale.input
val FieldCornerRadius = Radii.medium
val FieldBorderWidth = Strokes.hairline
val FieldPaddingHorizontal = Spacing.lg
val FieldPaddingVertical = Spacing.sm
val FieldSpacing = Spacing.xxs
val FieldLabelStyle: TextStyle get() = TypeScale.caption
val FieldCaptionStyle: TextStyle get() = TypeScale.caption

/** A field's label as it is shown: upper case. */
fun formatLabel(label: String): String = label.uppercase(Locale.ROOT)

/** The palette of the theme in use. */
@Composable
@ReadOnlyComposable
fun appColors(): Palette = RoomTheme.colors

/** The palette, for callers in compiled form. */
fun appColors(composer: androidx.compose.runtime.Composer): Palette = RoomTheme.colors(composer)

/** The current room's accent. */
@Composable
@ReadOnlyComposable
fun appAccent(): AccentColors = RoomTheme.colors.accent

/** Raises a field one level when it is enabled. */
fun Modifier.fieldShadow(elevation: Elevation, shape: Shape): Modifier = RoomTheme.elevated(this, elevation, shape)

/** Shows or hides a secret field's text. */
@Composable
fun PasswordRevealToggle(revealed: MutableState<Boolean>) {
    // This flips the same flag InputField reads, so the mask switches on the next recomposition.
    IconButton(onClick = { revealed.value = !revealed.value }) {
        // The icon and its description name the action a tap performs, so "Hide" is shown while
        // the text is revealed.
        Icon(
            if (revealed.value) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
            contentDescription = if (revealed.value) "Hide" else "Show",
        )
    }
}

/** The value of a flag state, for callers in compiled form. */
fun readFlag(state: State<Boolean>): Boolean = state.value
