/*
 * Holds one shared ComposableLambdaImpl wrapping the empty body above. It is built once at class
 * load and read through the getter.
 */
package com.ixrerio.world.widget;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$PulseWidgetKt {
    public static final ComposableSingletons$PulseWidgetKt INSTANCE = new ComposableSingletons$PulseWidgetKt();

    public static Function2 lambda_1 = new ComposableLambdaImpl(-1746468513, false, ComposableSingletons$PulseWidgetKt$1.INSTANCE);

    /**
     * Returns the static field as it stands, so callers see any reassignment of lambda_1.
     */
    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }
}
