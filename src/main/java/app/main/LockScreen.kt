package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.activity.compose.BackHandler
import app.ui.RoomTheme
import androidx.compose.runtime.Composer
import app.ui.compose
import app.display.WindowController
import app.window.ReadyListener
import kotlinx.coroutines.CoroutineScope

/**
 * A static local suits values that rarely change: providing a new value recomposes the whole
 * provided subtree rather than only the readers. Its default is false.
 */
val defaultLocal = staticCompositionLocalOf { false }

/** The lock screen the shell shows while the session is locked. */
object LockScreen {
@Composable
fun show(
    onUnlocked: () -> Unit,
    onSignOut: () -> Unit,
    modifier: Modifier? = null,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so this runs once when the screen enters composition and dismisses any focus
    // and soft keyboard left open.
    LaunchedEffect(Unit, block = WindowFlagsSuspend(WindowController(focusManager), keyboardController?.let(::ReadyListener), null) as suspend CoroutineScope.() -> Unit)
    // Keyed on context, so the same instance is reused across recompositions and rebuilt only when
    // the context changes.
    val onBack = remember(context) { ContextLauncher(context, 0) }
    BackHandler(true, onBack)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RoomTheme.currentScheme().DarkScheme)
            .pointerInput(Unit) {
                // Consumes every pointer event.
                awaitPointerEventScope {
                    // There is no exit from this loop; it ends only when the modifier's coroutine
                    // is cancelled.
                    while (true) {
                        awaitPointerEvent().changes.forEach { it.consume() }
                    }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        UnlockScreens.UnlockScreen(
            onUnlocked = onUnlocked,
            onSignOut = onSignOut,
            null,
        )
    }
}
}

/**
 * Draws only the backdrop and input blocker, without the unlock content.
 */
@Composable
fun UnlockScreenPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RoomTheme.currentScheme().DarkScheme)
            .pointerInput(Unit) {
                // Consumes every pointer event.
                awaitPointerEventScope {
                    while (true) {
                        awaitPointerEvent().changes.forEach { it.consume() }
                    }
                }
            },
    )
}

/** [UnlockScreen] with its default modifier, for callers in compiled form. */
fun UnlockScreen(onUnlocked: () -> Unit, onSignOut: () -> Unit, composer: Composer, changed: Int) =
    compose(composer) { UnlockScreen(onUnlocked, onSignOut) }
