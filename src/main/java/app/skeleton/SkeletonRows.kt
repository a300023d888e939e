package app.skeleton

import androidx.compose.runtime.Composable
import app.ui.SkeletonComponents

/** [rows] skeleton rows: the app's skeleton rows. */
@Composable
fun SkeletonRows(rows: Int) = SkeletonComponents.SkeletonRows(rows = rows)
