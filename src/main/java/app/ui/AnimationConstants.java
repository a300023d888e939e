/*
 * Holds shared animation values: one cubic Bézier easing curve and two float sizes that the static
 * initializer fixes.
 */
package app.ui;

public abstract class AnimationConstants {
    public static final androidx.compose.animation.core.CubicBezierEasing easing = new androidx.compose.animation.core.CubicBezierEasing(0.22F, 1.0F, 0.36F, 1.0F);
    public static final float smallSize;
    public static final float largeSize;

    static {
        smallSize = 2;
        largeSize = 3;
    }
}
