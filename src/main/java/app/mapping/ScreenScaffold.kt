@file:JvmName("ScreenScaffold")

package app.mapping

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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

/**
 * The same frame for compiled callers whose slots take their scope: [topAction] runs in a row of
 * the title bar and [content] gets the padding the frame hands in. The frame already pads the box
 * that holds the content, so the content adds none of its own.
 */
@Composable
@JvmName("renderPadded")
fun ScreenScaffoldPadded(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    alert: AlertResult? = null,
    showBack: Boolean = false,
    onAction: (() -> Unit)? = null,
    showSettings: Boolean = true,
    topAction: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = ScreenScaffold(
    title, modifier, onBack, alert, showBack, onAction, showSettings,
    topAction = { Row(verticalAlignment = Alignment.CenterVertically) { topAction() } },
    content = { content(PaddingValues()) },
)
