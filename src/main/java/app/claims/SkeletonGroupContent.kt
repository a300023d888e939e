/*
 * Draws a loading placeholder in the caller's column: a two-line skeleton surface above a
 * three-line one.
 */
package app.claims

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.components.SkeletonSurface

object SkeletonGroupContent {
	@Composable
	operator fun ColumnScope.invoke() {
		SkeletonSurface(lines = 2)
		SkeletonSurface(lines = 3)
	}
}
