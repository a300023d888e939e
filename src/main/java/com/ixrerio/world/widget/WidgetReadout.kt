package com.ixrerio.world.widget

/**
 * Everything one widget readout is built from, held entirely in values.
 */
data class WidgetReadout(
    val regime: String,
    val evidence: String,
    val source: String,
    val observedAtMillis: Long,
    val movers: List<PulseWidget.Companion.WidgetRow> = emptyList(),
    val drift: List<PulseWidget.Companion.WidgetRow> = emptyList(),
    val state: String = "",
)
