/*
 * Lays out a form field as a column holding a one-line label, a row with the caller's input and an
 * optional trailing slot, and an optional caption. The label, placeholder and caption are drawn
 * here, while the editable input comes from inner, so the caller owns the editing. For the label
 * colour, error beats focus, and focus beats the neutral colour.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle

/** A labelled field row with optional supporting text and trailing content. */
@Composable
fun LabeledFieldRow(
    label: String,
    isError: Boolean,
    palette: AppPalette,
    accent: AccentColors,
    supportingText: String?,
    focused: State<Boolean>,
    trailing: (@Composable () -> Unit)?,
    value: String,
    placeholder: String?,
    singleLine: Boolean,
    textStyle: TextStyle,
    inner: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .heightIn(min = FieldMinHeight)
            .padding(horizontal = FieldPaddingHorizontal, vertical = FieldPaddingVertical),
        verticalArrangement = Arrangement.spacedBy(FieldSpacing),
    ) {
        Text(
            text = formatLabel(label),
            modifier = Modifier.clearAndSetSemantics { contentDescription = label },
            color = if (isError) {
                palette.danger.base
            } else if (focused.value) {
                accent.base
            } else {
                palette.textSecondary
            },
            maxLines = 1,
            style = FieldLabelStyle,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A weight of 1 gives the input all the width the trailing content leaves.
            Box(modifier = Modifier.weight(1.0f)) {
                // The placeholder shows only while value is empty. It is drawn before inner in the
                // same Box, so the input lies on top of it.
                if (value.isEmpty()) {
                    if (placeholder != null) {
                        Text(
                            text = placeholder,
                            color = palette.textSecondary,
                            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                            style = textStyle,
                        )
                    }
                }
                inner()
            }
            trailing?.invoke()
        }
        if (supportingText != null) {
            // The caption takes the danger colour in the error state and the tertiary text colour
            // otherwise.
            Text(
                text = supportingText,
                color = if (isError) palette.danger.base else palette.textTertiary,
                style = FieldCaptionStyle,
            )
        }
    }
}
