package app.util

/** This value held within [min]..[max], as the rewind's drawers place their detents. */
fun Int.clamp(min: Int, max: Int): Int = coerceIn(min, max)
