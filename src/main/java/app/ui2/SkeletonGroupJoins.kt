package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.SkeletonComponents

/*
 * The skeleton pieces under the parameter names SkeletonGroupContent gives them: the number of placeholder
 * lines of a surface (visibleCount) and of rows of a list (itemCount).
 */

@Composable
fun SkeletonComponents.SkeletonSurface(modifier: Modifier = Modifier, visibleCount: Int) = SkeletonSurface(modifier, lines = visibleCount)

@Composable
fun SkeletonComponents.SkeletonList(modifier: Modifier = Modifier, itemCount: Int) = SkeletonList(modifier, count = itemCount)
