package app.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mapping.ScreenScaffold
import app.quote.AlertResult

/**
 * The desk screens' frame: the app's screen scaffold, its title bar showing [state] and running
 * [onRefresh] as its action, with [actions] at its top end. The scaffold shows no refresh
 * indicator of its own, so [refreshing] changes nothing here.
 */
@Composable
fun DeskScaffold(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    state: AlertResult? = null,
    @Suppress("UNUSED_PARAMETER") refreshing: Boolean = false,
    onRefresh: (() -> Unit)? = null,
    actions: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) = ScreenScaffold(
    title = title,
    modifier = modifier,
    onBack = onBack,
    alert = state,
    showBack = onBack != null,
    onAction = onRefresh,
    topAction = actions,
    content = content,
)
