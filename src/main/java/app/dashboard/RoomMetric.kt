package app.dashboard

/** A label/value metric. */
data class RoomMetric(val label: String, val value: String)
