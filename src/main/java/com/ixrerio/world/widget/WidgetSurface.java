package com.ixrerio.world.widget;

import G5.D_2;

import kotlin.coroutines.Continuation;

/**
 * Both methods suspend and finish through the supplied continuation.
 */
public interface WidgetSurface {
    Object publish(WidgetReadout widgetReadout, Continuation<? super D_2> continuation);

    Object redraw(Continuation<? super D_2> continuation);
}
