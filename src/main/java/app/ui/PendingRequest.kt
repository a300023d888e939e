package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The skeleton placeholders shown while a request is pending, for callers in compiled form. */
object PendingRequest {
    /**
     * A skeleton block ([SkeletonComponents.SkeletonItem]) in [shape]; bit 1 of [defaults] means
     * the default shape, the small rounded corner.
     */
    @JvmStatic
    fun draw(modifier: Modifier, shape: RoundedCornerShape?, composer: Composer, changed: Int, defaults: Int) {
        val resolvedShape = if ((defaults and 2) != 0 || shape == null) RoundedCornerShape(Dimens.radiusSmall) else shape
        compose(composer) { SkeletonComponents.SkeletonItem(modifier, resolvedShape) }
    }
}
