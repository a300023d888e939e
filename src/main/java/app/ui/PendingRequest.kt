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

    /** [draw] under the name the loading bars call it by. */
    @JvmStatic
    fun drawSpinner(modifier: Modifier, shape: RoundedCornerShape?, composer: Composer, changed: Int, defaults: Int) =
        draw(modifier, shape, composer, changed, defaults)

    /** A skeleton line ([SkeletonLine]) [width] of the row wide; [offset] is 0 in every call and not drawn. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun drawBar(modifier: Modifier?, width: Float, offset: Float, composer: Composer, changed: Int) =
        compose(composer) { SkeletonLine(modifier ?: Modifier, width) }
}
