package app.ui.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.SkeletonComponents

/** A section while its data loads: a skeleton title and three rows. */
@Composable
fun SectionPlaceholder(modifier: Modifier?) = SkeletonComponents.SkeletonList(modifier ?: Modifier, 3)
