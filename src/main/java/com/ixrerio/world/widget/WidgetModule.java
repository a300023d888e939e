/*
 * Hilt module installed in the singleton component that binds WidgetSurface to PulseWidgetSurface,
 * so injecting the interface yields that implementation.
 */
package com.ixrerio.world.widget;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@InstallIn({SingletonComponent.class})
@Module
public abstract class WidgetModule {
    public static final int $stable = 0;

    @Binds
    public abstract WidgetSurface widgetSurface(PulseWidgetSurface pulseWidgetSurface);
}
