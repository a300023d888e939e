package ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * The names the case page's rule list imports from this package, joined to the ones that hold them.
 */

/** The shell's view model. */
typealias AppViewModel = app.main.AppViewModel

/** [content], a skeleton, under [label] while a list loads ([app.ui.SkeletonComponents.LoadingState]). */
@Composable
fun LoadingState(modifier: Modifier = Modifier, label: String, content: @Composable ColumnScope.() -> Unit) =
    app.ui.SkeletonComponents.LoadingState(modifier, label, content)
