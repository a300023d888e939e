/*
 * Renders a button kept at least 48 dp tall, and an attempt screen that reports each new attempt
 * to the listener from LocalAttemptListener. It then animates AttemptContent in for any non-idle
 * attempt and out once the attempt turns idle. A bridge that takes a composer wraps the screen in
 * app.ui.compose, so callers in compiled form reach the same path. Along that path,
 * passwordResetRequested becomes the content's retry action.
 */
@file:JvmName("ActionButtonKt")

package app.mapping

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.quote.ChartModel
import app.quote.IdleChartModel
import app.ui.AttemptContent
import app.ui.LocalAttemptListener
import app.ui.animationSpec

@Composable
fun showActionButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .heightIn(min = 48.dp)
    ) {
        Text(text)
    }
}

@Composable
fun loadActionScreenWithDetails(
    attempt: ChartModel,
    modifier: Modifier = Modifier,
    messageText: String,
    onClick: (() -> Unit)? = null,
    onFocus: (() -> Unit)? = null,
    passwordResetRequested: () -> Unit
) {
    val listener = LocalAttemptListener.current
    // Keyed on attempt, so the listener hears once per distinct attempt value rather than on every
    // recomposition; a new attempt cancels the old effect and starts another.
    LaunchedEffect(attempt) {
        listener.onAttempt(attempt)
    }
    // Hidden while the attempt is idle
    AnimatedVisibility(
        visible = attempt !is IdleChartModel,
        enter = fadeIn(animationSpec(240, 0)) + expandVertically(animationSpec(240, 0)),
        exit = fadeOut(animationSpec(140, 0)) + shrinkVertically(animationSpec(240, 0))
    ) {
        AttemptContent(
            attempt = attempt,
            messageText = messageText,
            modifier = modifier,
            onFocus = onFocus,
            onClick = onClick,
            onRetry = passwordResetRequested
        )
    }
}

/**
 * [loadActionScreenWithDetails] for callers in compiled form, which hold a [composer]: bit 1 of [defaults]
 * leaves the modifier at its default.
 */
@Suppress("UNUSED_PARAMETER")
fun showRetryAttempt(
    attempt: app.quote.ActionState,
    modifier: Modifier?,
    messageText: String,
    onClick: (() -> Unit)?,
    onFocus: (() -> Unit)?,
    passwordResetRequested: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) = app.ui.compose(composer) {
    // A null modifier falls back to the empty Modifier, and the cast requires attempt to be a
    // ChartModel.
    loadActionScreenWithDetails(attempt as ChartModel, modifier ?: Modifier, messageText, onClick, onFocus, passwordResetRequested)
}
