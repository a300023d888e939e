package app.ui.lists

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.SkeletonComponents

/** A list row while its data loads: the skeleton row. */
@Composable
fun ListItemPlaceholder(modifier: Modifier?) = SkeletonComponents.SkeletonRow(modifier ?: Modifier)
