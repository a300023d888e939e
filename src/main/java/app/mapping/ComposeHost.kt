@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapping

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
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastMap
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import java.util.UUID
import kotlin.math.max

/**
 * Runs [content] in a separate composition owned by a [DialogWrapper] holder, created once per view and density and
 * parented to this composition's context.
 */
@Composable
fun hostComposeView(
    onUpdate: () -> Unit,
    host: DialogProperties,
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
        DialogWrapper(onUpdate, host, view, layoutDirection, density, rootId).also { d ->
            d.setContent(parentContext) { currentContent?.invoke() }
        }
    }

    // Keyed on holder, so a new holder disposes the previous effect.
    DisposableEffect(holder) {
        holder.show()
        onDispose {
            holder.dismiss()
            holder.disposeComposition()
        }
    }

    // Runs after every successful recomposition with the current values.
    SideEffect { holder.updateParameters(onUpdate, host, layoutDirection) }
}

/**
 * Lays out [content] with [modifier] under the dialog's measure policy.
 */
@Composable
fun contentColumn(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        var width = 0
        var height = 0
        val placeables = measurables.fastMap {
            it.measure(constraints).also { placeable ->
                width = max(width, placeable.width)
                height = max(height, placeable.height)
            }
        }
        if (measurables.isEmpty()) {
            width = constraints.minWidth
            height = constraints.minHeight
        }
        layout(width, height) { placeables.fastForEach { it.placeRelative(0, 0) } }
    }
}
