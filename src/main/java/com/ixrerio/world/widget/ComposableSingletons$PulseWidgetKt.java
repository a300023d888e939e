package com.ixrerio.world.widget;

import D0.g_2;

import V5.e_2;

public final class ComposableSingletons$PulseWidgetKt {
    public static final ComposableSingletons$PulseWidgetKt INSTANCE = new ComposableSingletons$PulseWidgetKt();

    /**
     * Created once at class load, so every caller gets the same lambda object.
     */
    public static e_2 lambda_1 = new g_2(-1746468513, ComposableSingletons$PulseWidgetKt$1.INSTANCE, false);

    public final e_2 getLambda_1$app_release() {
        return lambda_1;
    }
}
