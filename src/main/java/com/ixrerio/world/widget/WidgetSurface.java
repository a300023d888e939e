/*
 * Suspending contract for widget output: publish takes a WidgetReadout, while redraw takes no
 * data.
 */
package com.ixrerio.world.widget;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface WidgetSurface {
    Object publish(WidgetReadout widgetReadout, Continuation<? super Unit> continuation);

    Object redraw(Continuation<? super Unit> continuation);
}
