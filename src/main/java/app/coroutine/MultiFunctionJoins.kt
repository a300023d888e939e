package app.coroutine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.desk.FuturesDeskScreen
import app.main.LocalNavigator
import app.main.NavGraphAction
import app.main.NotificationUi

// The composables that MultiFunction's opcodes name, joined to the bodies that hold them.

/** Opcodes 4 and 5: the "notifications are off" banner. */
@Composable
internal operator fun NotificationUi.invoke(modifier: Modifier) = renderNotificationsOff(modifier)

/**
 * The fallthrough opcode: the trading route's screen, with sign-in and back taken from the
 * [LocalNavigator] as the route table wires them (NavGraphAction 0 and 4).
 */
@Composable
internal fun FuturesDeskScreen() {
    val navigator = LocalNavigator.current ?: return
    val signIn = remember(navigator) { NavGraphAction(navigator, 0) }
    val back = remember(navigator) { NavGraphAction(navigator, 4) }
    FuturesDeskScreen(signIn, onBack = back)
}
