package com.ixrerio.world.widget;

import F2.i;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import app.dashboard.UserSession;

import app.main.ReadingViewModel;

import V5.a_2;
import V5.c_2;
import V5.e_2;

import store.StoreFunctions;

import app.device.DevicesViewModel;
import app.device.SettingsScreensKt;

import v0.l_2;
import v0.v_2;

import java.time.Instant;
import java.util.List;

/**
 * One class carries three composable calls. The meaning of first to fifth and of number depends on
 * kind, so each case casts the slots differently.
 */
public final class WidgetComposeLambda implements e_2 {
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
     * Fixes kind at 1 and stores each argument in the slot that case 1 reads.
     */
    public WidgetComposeLambda(List list, int number, Instant instant, a_2 onFirst, a_2 onSecond, c_2 onResult, int flags) {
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
        l_2 composer = (l_2) composerArg;
        // A non-Integer argument throws ClassCastException here.
        Integer integer = (Integer) changedArg;
        switch (currentKind) {
            case 0:
                {
                    // Case 0 passes the caller's changed value through as given.
                    int intValue = integer;
                    PulseWidget widget = (PulseWidget) first;
                    List list = (List) fifth;
                    int value = number;
                    return PulseWidget.widgetContent(widget, (i) second, (Read) third, (List) fourth, list, value, composer, intValue);
                }
            case 1:
                {
                    // Case 1 ignores the incoming changed value and always derives it from 1.
                    int changed = v_2.A(1);
                    Instant instant = (Instant) first;
                    a_2 onSecond = (a_2) third;
                    c_2 onResult = (c_2) fifth;
                    StoreFunctions.EventTimeline((List) fourth, number, instant, (a_2) second, onSecond, onResult, composer, changed);
                    return D_2.a;
                }
            default:
                {
                    // In this case number holds the caller's changed bits, which are combined with
                    // bit 1 before use.
                    int changed = v_2.A(number | 1);
                    o_2 modifier = (o_2) fourth;
                    DevicesViewModel viewModel = (DevicesViewModel) fifth;
                    SettingsScreensKt.DevicesPane((UserSession) first, (ReadingViewModel) second, (a_2) third, modifier, viewModel, composer, changed);
                    return D_2.a;
                }
        }
    }
}
