/*
 * Dagger factory that builds a new PulseWidgetSurface on each get, pulling a Context and
 * AppPreferences from their providers at that moment. create wraps the given providers.
 * newInstance skips providers and takes ready values.
 */
package com.ixrerio.world.widget;

import dagger.internal.Factory;

import app.preferences.AppPreferences;

import android.content.Context;

import javax.inject.Provider;

public final class PulseWidgetSurface_Factory implements Factory<PulseWidgetSurface> {
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public PulseWidgetSurface_Factory(Provider<Context> provider, Provider<AppPreferences> provider2) {
        this.contextProvider = provider;
        this.preferencesProvider = provider2;
    }

    @Override
    public PulseWidgetSurface get() {
        // Both providers are queried on every call, so nothing is cached here, and the context is
        // fetched before the preferences.
        return newInstance(this.contextProvider.get(), this.preferencesProvider.get());
    }

    public static PulseWidgetSurface_Factory create(Provider<Context> provider, Provider<AppPreferences> provider2) {
        return new PulseWidgetSurface_Factory(provider, provider2);
    }

    public static PulseWidgetSurface newInstance(Context context, AppPreferences appPreferences) {
        return new PulseWidgetSurface(context, appPreferences);
    }
}
