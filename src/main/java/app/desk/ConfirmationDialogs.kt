/*
 * Puts confirmations and a no-longer-open notice into modal dialogs. Both public dialogs compose
 * nothing in inspection mode, then open a DismissableFrame holding a DialogSurface card.
 * ConfirmationDialog keeps an entered flag that DelayedFlagSetter turns on after 350 ms of frames,
 * and the confirm callback it hands to voltageDialogBody checks that flag at tap time. The
 * ConfirmationDialogs object gives JvmStatic entry points that take a Composer and change flags,
 * run the matching composable through app.ui.compose and register a restart lambda.
 */
package app.desk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.voltageDialogBody
import app.theme.AppTheme
import app.ui.Radii
import app.ui.Spacing
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.ColorResolver
import app.ui.TabularTextStyles

internal object ConfirmationDialogs {
    internal val dialogWidth = 560f

    /** Shows [confirmation] as a [ConfirmationDialog]. */
    @Composable
    fun show(confirmation: Confirmation, onConfirm: () -> Unit, onDismiss: () -> Unit) =
        ConfirmationDialog(confirmation, onConfirm, onDismiss)

    /** [app.desk.DialogText] for callers in compiled form. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun DialogText(text: String, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.compose(composer) { app.desk.DialogText(text) }

    /** [app.desk.DismissableFrame] for callers in compiled form. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun DismissableFrame(
        onDismiss: () -> Unit,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = app.ui.compose(composer) {
        // The stored lambda is called with the composer current inside the dialog content and 0
        // change flags, not with the outer composer passed in.
        app.desk.DismissableFrame(onDismiss) { content.invoke(androidx.compose.runtime.currentComposer, 0) }
    }

    /**
     * [app.desk.ConfirmationDialog] for callers in compiled form, with [extraInfo] a compiled-form body;
     * its recomposition runs [RetryLambda].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ConfirmationDialog(
        confirmation: Confirmation,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        extraInfo: Function2<*, *, *>?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int,
    ) {
        // The group key is a fixed integer, and this start must be paired with the endRestartGroup
        // call below.
        val restart = composer.startRestartGroup(-1528214468)
        app.ui.compose(restart) {
            // extraInfo is cast unchecked to a composable lambda type; null stays null and is
            // passed on like the default.
            app.desk.ConfirmationDialog(confirmation, onConfirm, onDismiss, extraInfo as (@Composable () -> Unit)?)
        }
        // endRestartGroup returns null when no restart scope is needed, so RetryLambda is
        // registered only when there is one.
        restart.endRestartGroup()?.updateScope(
            RetryLambda(confirmation, onConfirm, onDismiss, extraInfo, changed, defaults, 0) as (androidx.compose.runtime.Composer, Int) -> Unit,
        )
    }

    /** [app.desk.SymbolDialog] for callers in compiled form; its recomposition runs [StatusLambda]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SymbolDialog(
        symbol: String,
        onDismiss: () -> Unit,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val restart = composer.startRestartGroup(1101466935)
        app.ui.compose(restart) {
            app.desk.SymbolDialog(symbol, onDismiss) { content.invoke(androidx.compose.runtime.currentComposer, 0) }
        }
        // Same pairing as in ConfirmationDialog: the StatusLambda, built from symbol, onDismiss
        // and content, is registered only if endRestartGroup returns a scope.
        restart.endRestartGroup()?.updateScope(StatusLambda(symbol, onDismiss, content, 0, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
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
    // In inspection mode the function returns before any state or Dialog is created, so nothing is
    // drawn.
    if (inspect) return
    val entered = remember { mutableStateOf(false) }
    // Keyed on Unit, the effect runs once while the dialog stays in composition, and the
    // remembered flag keeps its value across recompositions; leaving and re-entering starts a
    // fresh false flag and a new wait.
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
    val style = TabularTextStyles.displaySmallStyle.copy(
        fontSize = TabularTextStyles.displaySmallSize,
        lineHeight = 22.sp
    )
    val scheme = ColorResolver.currentScheme()
    // Marked as a heading for accessibility, so this line is announced as a heading in each dialog
    // that uses it.
    Text(
        text = text,
        modifier = Modifier.semantics { heading() },
        color = scheme.foreground,
        style = style
    )
}

/**
 * Tells that the symbol's position is no longer open, with the caller's content above the message;
 * composes nothing in inspection mode.
 */
@Composable
fun SymbolDialog(symbol: String, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    val inspect = LocalInspectionMode.current
    if (inspect) return
    DismissableFrame(onDismiss) {
        ContentLambda(symbol, onDismiss, content)
    }
}

// The dialog's card: at most dialogWidth wide, on the surface colour, padded.
@Composable
private fun DialogSurface(content: @Composable ColumnScope.() -> Unit) {
    // Order matters: widthIn caps the column at 560 dp, the first padding leaves an unpainted
    // margin, the background fills inside it and the second padding insets the content; with
    // Spacing.lg as L the painted card is at most 560 − 2L dp wide.
    Column(
        modifier = Modifier
            .widthIn(max = ConfirmationDialogs.dialogWidth.dp)
            .padding(Spacing.lg)
            .background(AppTheme.colors.surface, RoundedCornerShape(Radii.medium))
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
        content = content,
    )
}

// The confirmation dialog's card: the header, lines, optional figure and the two actions. A tap
// before the dialog has settled (entered) does not confirm.
@Composable
private fun SignInScreenContent(
    extraInfo: (@Composable () -> Unit)?,
    confirmation: Confirmation,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    entered: MutableState<Boolean>,
) {
    val busy = remember { mutableStateOf(false) }
    DialogSurface {
        // voltageDialogBody returns a ColumnScope lambda applied to this card's column; the
        // confirm wrapper reads entered at tap time, so a tap in the first 350 ms of frames is
        // dropped, not queued.
        voltageDialogBody(extraInfo, confirmation, onDismiss, { if (entered.value) onConfirm() }, busy)(this)
    }
}

// Body of the dialog for a position that is no longer open: what the caller adds, why, and OK.
@Composable
private fun ContentLambda(symbol: String, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    DialogSurface {
        content()
        DialogText("$symbol is no longer open")
        Text(
            "The desk no longer lists this position, so there is nothing to close.",
            color = AppTheme.colors.textSecondary,
        )
        // OK only calls onDismiss; this dialog has no confirm action.
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("OK") }
    }
}

@Composable
fun DismissableFrame(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // Turning off the platform default width lets DialogSurface's 560 dp cap decide the width
    // instead of the platform dialog width.
    Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
        content()
    }
}
