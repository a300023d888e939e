package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A skeleton list, under the name some screens import from here. */
@Composable
fun SkeletonList(modifier: Modifier = Modifier, count: Int) = app.ui.SkeletonComponents.SkeletonList(modifier, count)
