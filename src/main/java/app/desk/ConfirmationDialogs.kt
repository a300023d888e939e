package app.desk

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import app.mapping.ComposeHost
import theme.ColorResolver
import app.ui.TabularTextStyles

internal object ConfirmationDialogs {
    internal val dialogWidth = 560f
}

// Confirmation dialog with optional caller content in `extraInfo`. Nothing is shown
// while inspection mode is on.

@Composable
fun ConfirmationDialog(
    confirmation: Confirmation,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    extraInfo: (@Composable () -> Unit)? = null
) {
    val inspect = LocalInspectionMode.current
    // Returning before remember and LaunchedEffect means inspection mode never starts the delay or
    // composes the frame.
    if (inspect) return
    val entered = remember { mutableStateOf(false) }
    // Keyed on Unit, so the delay runs once while the dialog stays composed, and entered then
    // stays true.
    LaunchedEffect(Unit) {
        DelayedFlagSetter(entered)
    }
    DismissableFrame(onDismiss) {
        SignInScreenContent(
            extraInfo,
            confirmation,
            onConfirm,
            onDismiss,
            entered
        )
    }
}

// Body text styled for dialogs.
@Composable
fun DialogText(text: String) {
    // Keeps the small display style but sets its size explicitly and a 22 sp line height.
    val style = TabularTextStyles.displaySmallStyle.copy(
        fontSize = TabularTextStyles.displaySmallSize,
        lineHeight = 22.sp
    )
    val scheme = ColorResolver.currentScheme()
    // Marked as a heading in semantics, so accessibility services treat this text as one.
    Text(
        text = text,
        modifier = Modifier.semantics { heading() },
        color = scheme.foreground,
        style = style
    )
}

@Composable
fun SymbolDialog(symbol: String, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    val inspect = LocalInspectionMode.current
    // As in ConfirmationDialog, nothing is composed while inspection mode is on.
    if (inspect) return
    DismissableFrame(onDismiss) {
        ContentLambda(symbol, onDismiss, content)
    }
}

@Composable
fun DismissableFrame(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    ComposeHost(onDismiss, H1.B_2(3)) {
        content()
    }
}
