package app.ui;

public abstract class DefaultSpacing {
    /**
     * One shared instance, created once at class load with 0.
     */
    public static final v0.d0_2 spacing = new v0.d0_2(0);
}
