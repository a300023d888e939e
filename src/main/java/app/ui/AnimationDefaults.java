package app.ui;

/**
 * {@link ThemeDefaults} under the name the bottom bar calls it by ({@code createCurveSpec}).
 */
public abstract class AnimationDefaults extends ThemeDefaults {
}
