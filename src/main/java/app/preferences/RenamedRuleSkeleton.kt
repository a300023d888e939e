package app.preferences

import androidx.compose.runtime.Composable

// Names app/rules/SkeletonLambda.kt reads in this package (docs/renamed-names.md).

/** [app.ui.SkeletonComponents.SkeletonSurface]: a placeholder surface of [lines] skeleton lines. */
@Composable
fun SkeletonSurface(lines: Int) = app.ui.SkeletonComponents.SkeletonSurface(lines = lines)
