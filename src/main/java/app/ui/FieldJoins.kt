package app.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/** [InputField] under the argument name the sign-in form uses for a secret field: [isPassword]. */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String?,
    isPassword: Boolean,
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
) = InputField(
    value, onValueChange, label, modifier, singleLine, minLines, textStyle, keyboardOptions, keyboardActions,
    visualTransformation, placeholder, enabled, isError, contentType, trailingIcon, supportingText, secret = isPassword,
)
