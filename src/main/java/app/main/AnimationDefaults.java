/*
 * Holds the shared enter and exit animation specs, plus a pure check of whether an unlock may
 * proceed. Both specs are built once in the static initializer from the same spring settings.
 */
package app.main;

import app.animation.AnimationParams;
import app.animation.AnimationScope;
import app.animation.AnimationSpecs;
import app.animation.ExitAnimationScope;
import app.animation.SpringParams;
import app.animation.core.FloatSpringSpec;
import app.animation.core.SwipeSpring;
import app.ui.ThemeDefaults;

public abstract class AnimationDefaults {
    public static final AnimationScope enterSpec;
    public static final ExitAnimationScope exitSpec;

    static {
        SwipeSpring spring = ThemeDefaults.createCurveSpec(240, 0);
        FloatSpringSpec floatSpringSpec = AnimationSpecs.INSTANCE;
        // Each spec wraps a 0.55 spring ratio over a curve from ThemeDefaults, and the enter and
        // exit specs each get their own curve instance.
        enterSpec = new AnimationScope(new AnimationParams(new SpringParams(0.55F, spring), null, null, null, null, 62));
        SwipeSpring spring2 = ThemeDefaults.createCurveSpec(240, 0);
        exitSpec = new ExitAnimationScope(new AnimationParams(new SpringParams(0.55F, spring2), null, null, null, null, 62));
    }

    /**
     * Returns false when the session is sealed, or when the device is secure and a seal is
     * required. For example, (false, true, false) gives true and (false, true, true) gives false.
     */
    public static final boolean canUnlock(boolean sealed, boolean deviceSecure, boolean sealRequired) {
        if (sealed || (deviceSecure && sealRequired)) {
            return false;
        }
        return true;
    }
}
