package app.market2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.SkeletonComponents

/**
 * [SkeletonComponents.SkeletonSpacer] as SkeletonPlaceholder calls it: a null modifier is the empty one and a zero
 * height the spacer's default line height.
 */
@Composable
internal fun SkeletonComponents.SkeletonSpacer(modifier: Modifier?, width: Float, height: Number) =
    if (height.toFloat() == 0f) SkeletonSpacer(modifier ?: Modifier, width)
    else SkeletonSpacer(modifier ?: Modifier, width, height.toFloat().dp)
