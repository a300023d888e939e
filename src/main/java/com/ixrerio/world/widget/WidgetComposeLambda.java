/*
 * Packs up to five captured objects, an int and a kind into one Compose Function2, so three
 * composable calls share a class. Kind 0 renders PulseWidget.widgetContent, kind 1 draws
 * StoreFunctions.EventTimeline, and any other kind draws SettingsScreensKt.DevicesPane. What each
 * slot holds, and the type it is cast to, depends on the kind set at construction.
 */
package com.ixrerio.world.widget;

import androidx.glance.layout.ColumnScope;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import app.dashboard.UserSession;

import app.main.AppViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import store.StoreFunctions;

import app.device.DevicesViewModel;
import app.device.SettingsScreensKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.Instant;
import java.util.List;

public final class WidgetComposeLambda implements Function2 {
    // Selects which composable body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int number;

    public WidgetComposeLambda(Object first, Object second, Object third, Object fourth, Object fifth, int number, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.number = number;
    }

    /**
     * Shortcut that always sets kind 1 and maps its arguments into the generic slots. The list
     * goes to fourth, the instant to first, the two callbacks to second and third, and onResult to
     * fifth.
     */
    public WidgetComposeLambda(List list, int number, Instant instant, Function0 onFirst, Function0 onSecond, Function1 onResult, int flags) {
        this.kind = 1;
        this.fourth = list;
        this.number = number;
        this.first = instant;
        this.second = onFirst;
        this.third = onSecond;
        this.fifth = onResult;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = kind;
        Composer composer = (Composer) composerArg;
        Integer integer = (Integer) changedArg;
        switch (currentKind) {
            case 0:
                {
                    // Kind 0 passes the caller's changed flags through unchanged, unlike the other
                    // two kinds.
                    int intValue = integer;
                    PulseWidget widget = (PulseWidget) first;
                    List list = (List) fifth;
                    int value = number;
                    return PulseWidget.widgetContent(widget, (ColumnScope) second, (Read) third, (List) fourth, list, value, composer, intValue);
                }
            case 1:
                {
                    // Kind 1 builds its changed value from the constant 1 rather than from the
                    // incoming flags.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    Instant instant = (Instant) first;
                    Function0 onSecond = (Function0) third;
                    Function1 onResult = (Function1) fifth;
                    StoreFunctions.EventTimeline((List) fourth, number, instant, (Function0) second, onSecond, onResult, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Here number is OR-ed with 1 before updateChangedFlags, so number = 4 passes
                    // 5 and number = 5 also passes 5.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(number | 1);
                    Modifier modifier = (Modifier) fourth;
                    DevicesViewModel viewModel = (DevicesViewModel) fifth;
                    SettingsScreensKt.DevicesPane((UserSession) first, (AppViewModel) second, (Function0) third, modifier, viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
