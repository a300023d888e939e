@file:JvmName("ScreenScaffold")

package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.main.LocalDesign
import app.quote.AlertResult
import app.ui.PullRefreshUi
import com.ixrerio.world.design.asOffline

/**
 * Screen frame: a title bar with optional back, alert, action and settings slots around [content].
 */
@Composable
@JvmName("render")
fun ScreenScaffold(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    alert: AlertResult? = null,
    showBack: Boolean = false,
    onAction: (() -> Unit)? = null,
    showSettings: Boolean = true,
    topAction: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // A null alert stays null. Otherwise it is mapped through asOffline with the current design
    // before reaching the title bar.
    val offlineAlert = alert?.asOffline(LocalDesign.current)
    // The third argument is a positional null. The named arguments before it must stay in their
    // declared order for this call to compile.
    PullRefreshUi.titleBar(
        title = title,
        modifier = modifier,
        null,
        onBack = onBack,
        alert = offlineAlert,
        showBack = showBack,
        onAction = onAction,
        showSettings = showSettings,
        topAction = topAction,
        content = content,
    )
}
