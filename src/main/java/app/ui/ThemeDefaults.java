/*
 * Animation defaults shared by composables. A static composition local defaults to false and is
 * read through currentDefault or motion. Spec builders produce either a tween with the shared
 * easing or an immediate snap. createSpec picks the duration from a bit mask, sizeAnimationSpec
 * delegates to it, and createCurveSpec wraps createAnimatedSpec in a SwipeSpring.
 */
package app.ui;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.SnapSpec;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ThemeDefaults {
    public static final ProvidableCompositionLocal<Boolean> DefaultLocal;
    public static final float shadowScaleSquared;
    
    static {
        float logRatio = (float) Math.log(1.0F / (float) Math.sqrt(0.35999995F) / 0.01F) / 0.192F;
        // Fixed at class load from literal constants and never recomputed.
        shadowScaleSquared = logRatio * logRatio;
        // A static local: reading it without a provider yields false, and changing a provided
        // value recomposes the whole subtree under the provider, not only the readers.
        DefaultLocal = CompositionLocalKt.staticCompositionLocalOf(() -> Boolean.FALSE);
    }

    // Bit 2 of the mask selects the longer 240 ms duration instead of 140 ms.
    public static <T> FiniteAnimationSpec<T> createSpec(int mask, boolean snap) {
        int duration = (mask & 2) != 0 ? 240 : 140;
        // snap wins over the mask. With snap true the duration is computed but unused, and a
        // zero-delay SnapSpec is returned.
        if (snap) {
            return new SnapSpec<>(0);
        }
        // Mask 3 gives a 240 ms tween and mask 1 a 140 ms tween, both with delay 0.
        return ThemeDefaults.<T>createAnimatedSpec(duration, 0);
    }

    public static final <T> TweenSpec<T> createAnimatedSpec(int duration, int delay) {
        // Every tween built here shares this one easing, so changing it affects all callers of
        // createSpec, createAnimatedSpec and createCurveSpec.
        Easing pressEasing = AnimationConstants.easing;
        return new TweenSpec<>(duration, delay, pressEasing);
    }

    /** {@link #createAnimatedSpec} under the name some callers use, as their {@code SwipeSpring}. */
    public static final <T> app.animation.core.SwipeSpring<T> createCurveSpec(int duration, int delay) {
        return new app.animation.core.SwipeSpring<>(ThemeDefaults.<T>createAnimatedSpec(duration, delay));
    }

    /** {@link #createSpec} for a size animation. */
    public static <T> FiniteAnimationSpec<T> sizeAnimationSpec(int mask, boolean snap) {
        return ThemeDefaults.<T>createSpec(mask, snap);
    }

    /** Whether animations are off: {@link #currentDefault}. */
    public static final boolean motion(Composer composer) {
        return currentDefault(composer);
    }

    public static final boolean currentDefault(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1022667710);
        // The composition local always has a default, so the unboxing cast cannot see null unless
        // a provider supplies one.
        boolean value = (Boolean) composerImpl.consume(DefaultLocal);
        composerImpl.endReplaceGroup();
        return value;
    }
}
