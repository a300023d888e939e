package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [SkeletonLine] for callers that pass no modifier as null. */
@Composable
fun SkeletonLine(modifier: Modifier?) = SkeletonLine(modifier ?: Modifier, 1f)
