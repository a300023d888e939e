/*
 * Application-wide singleton that lets injected callers update the widget without holding a widget
 * Context. publish copies each WidgetReadout field by name into PulseWidget.publish. Before each
 * call, it suspends to read the latest appearance setting.
 */
package com.ixrerio.world.widget

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import app.preferences.AppPreferences

/**
 * Writes through [PulseWidget.publish] and redraws through [PulseWidget.refresh],
 * both with the current appearance setting.
 */
@Singleton
class PulseWidgetSurface @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val preferences: AppPreferences,
) : WidgetSurface {
    /**
     * first() takes the settings value that is current now, suspending until the flow emits one,
     * and passes the appearance enum's name on as a string.
     */
    private suspend fun appearance(): String = preferences.settings.first().appearance.name

    override suspend fun publish(readout: WidgetReadout) = PulseWidget.publish(
        context = context,
        regime = readout.regime,
        evidence = readout.evidence,
        source = readout.source,
        observedAtMillis = readout.observedAtMillis,
        movers = readout.movers,
        drift = readout.drift,
        state = readout.state,
        appearance = appearance(),
    )

    /**
     * Redraws with the existing stored read and only the appearance refreshed.
     */
    override suspend fun redraw() = PulseWidget.refresh(context, appearance())
}
