package app.mapping

import H1.B_2
import H1.D_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import java.util.UUID

/**
 * Runs [content] in a separate composition owned by a [D_2] holder, created once per view and density and
 * parented to this composition's context.
 */
@Composable
fun hostComposeView(
    onUpdate: () -> Unit,
    host: B_2,
    content: (@Composable () -> Unit)?,
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Reuse the enclosing Compose composition's context (theme/locals) for the new tree.
    val parentContext = rememberCompositionContext()
    // The lambda is installed once when the holder is built. This lets it call the latest content
    // without rebuilding the holder.
    val currentContent by rememberUpdatedState(content)
    // rememberSaveable keeps the same id across activity recreation.
    val rootId = rememberSaveable { UUID.randomUUID() }

    // Rebuilt only when view or density changes. Later onUpdate, host and layoutDirection values
    // reach it through the SideEffect below.
    val holder = remember(view, density) {
        D_2(onUpdate, host, view, layoutDirection, density, rootId).also { d ->
            val hostView = d.Q
            hostView.setParentCompositionContext(parentContext)
            hostView.T.value = { currentContent?.invoke() }
            hostView.a0 = true
            // Fails fast before c() when the view has neither a parent reference nor a window.
            if (hostView.N == null && !hostView.isAttachedToWindow) {
                throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
            }
            hostView.c()
        }
    }

    // Keyed on holder, so a new holder disposes the previous effect.
    DisposableEffect(holder, H1.c_2(holder, 0))

    // Runs after every successful recomposition with the current values.
    SideEffect(A2.c_2(holder, onUpdate, host, layoutDirection, 1))
}

/**
 * Lays out [content] with [modifier] under the host's measure policy.
 */
@Composable
fun contentColumn(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier, measurePolicy = H1.i.b)
}
