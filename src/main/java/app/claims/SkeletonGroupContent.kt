package app.claims

import androidx.compose.runtime.Composable
import app.ui.components.SkeletonSurface
import c0.y_2

object SkeletonGroupContent {
	@Composable
	operator fun y_2.invoke() {
		SkeletonSurface(lines = 2)
		SkeletonSurface(lines = 3)
	}
}
