package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.AppComponents
import app.ui.SkeletonComponents

/** Error view with a Retry button. */
@Composable
fun showRetryError(
    title: String?,
    reason: String,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    // A null title is forwarded unchanged, and reason is shown as the message.
    AppComponents.ErrorMessage(
        title = title,
        message = reason,
        modifier = modifier,
        onRetry = onRetry,
    )
}

/** A skeleton placeholder while a screen's first load is in flight. */
@Composable
fun showSpacer(
    modifier: Modifier,
    lines: Int = 4,
) {
    // lines defaults to 4 and is passed straight to the skeleton surface.
    SkeletonComponents.SkeletonSurface(
        modifier = modifier,
        lines = lines,
    )
}

/** Notice that the server does not yet provide [panelName] to the app. */
@Composable
fun showNotServedYet(
    panelName: String,
    modifier: Modifier,
) {
    // The text is fixed English with panelName inserted, not a string resource.
    AppComponents.InfoCard(
        modifier = modifier,
        title = "Not on the server yet",
        body = "website.example does not serve $panelName to the app yet. The website shows it today. This screen fills in once the server catches up, with no app update.",
    )
}

/** The retry error view under the name the chart screens use; see [showRetryError]. */
@Composable
fun RetryFailure(title: String?, reason: String, onRetry: () -> Unit, modifier: Modifier) = showRetryError(title, reason, onRetry, modifier)

/** The not-served-yet notice under the name the chart screens use; see [showNotServedYet]. */
@Composable
fun FallbackState(panelName: String, modifier: Modifier) = showNotServedYet(panelName, modifier)

/** The first-load placeholder under the name the chart screens use; see [showSpacer]. */
@Composable
fun BlankState(modifier: Modifier, lines: Int = 4) = showSpacer(modifier, lines)
