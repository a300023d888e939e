package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.quote.AlertResult

/** The screen frame under the name the screens call it by; see [ScreenScaffold]. */
@Composable
fun render(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    alert: AlertResult? = null,
    showBack: Boolean = false,
    onAction: (() -> Unit)? = null,
    showSettings: Boolean = true,
    topAction: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) = ScreenScaffold(title, modifier, onBack, alert, showBack, onAction, showSettings, topAction, content)
