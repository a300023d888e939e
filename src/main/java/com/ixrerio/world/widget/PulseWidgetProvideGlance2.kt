/*
 * Glance composable that renders the pulse widget from its stored Preferences state. It reads the
 * stored fields with fallbacks, checks connectivity and the clock format, and builds a Read from
 * them. It then decodes the movers and drift rows and hands everything to the content composable
 * inside a dark-mode composition local. A LaunchedEffect calls WidgetReadNow with the offline flag
 * when the read's time or freshness changes.
 */
package com.ixrerio.world.widget

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.datastore.preferences.core.Preferences
import androidx.glance.LocalSize
import androidx.glance.currentState
import reading.hasInternetAndValidated
import java.time.LocalTime

class PulseWidgetProvideGlance2(private val context: Context, private val widget: PulseWidget) {
    @Composable
    public operator fun invoke() {
        val preferences: Preferences = currentState<Preferences>()
        val regime: String = preferences[PulseWidget.REGIME] ?: "No market read yet"
        val evidence: String = preferences[PulseWidget.EVIDENCE] ?: "Open Velmora Scope to refresh"
        val source: String = preferences[PulseWidget.SOURCE] ?: ""
        // 0 stands for "no read saved"; Read then shows no time and treats the read as missing.
        val observedAt: Long = preferences[PulseWidget.OBSERVED_AT] ?: 0L
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Without a connectivity service, or when the check fails, the phone counts as online.
        val online = if (connectivity == null) true else runCatching {
            hasInternetAndValidated(connectivity.getNetworkCapabilities(connectivity.activeNetwork))
        }.getOrDefault(true)
        val use24hour = android.text.format.DateFormat.is24HourFormat(context)
        // The current time is taken once per composition, so relative labels such as "yesterday"
        // only move when the widget is composed again.
        val read = Read(regime, evidence, source, observedAt, System.currentTimeMillis(), preferences[PulseWidget.STATE], online, use24hour)
        val movers = PulseWidget.decodeRows(preferences[PulseWidget.MOVERS])
        val drift = PulseWidget.decodeRows(preferences[PulseWidget.DRIFT])
        // Keyed on observedAt and freshness, so the effect restarts only when one of them changes,
        // not on every recomposition.
        LaunchedEffect(read.observedAt, read.freshness) {
            WidgetReadNow(context, read.offline)
        }
        val widgetDp = LocalSize.current.width
        // Dark or light is decided from the stored appearance and the local time at composition,
        // so a time-based switch shows only on the next redraw.
        CompositionLocalProvider(LocalWidgetDark provides widgetDark(preferences[PulseWidget.APPEARANCE], LocalTime.now())) {
            PulseWidgetProvideGlance2Content(widget, widgetDp, read, movers, drift)
        }
    }
}
