/*
 * Turns an epoch-millisecond time into short "when" text relative to a reference time, in a given
 * zone and locale. readTimeParts formats the clock as 24-hour or 12-hour and picks a day label by
 * comparing calendar dates. readTime joins those parts into one phrase.
 */
package com.ixrerio.world.widget

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

public fun readTime(
    epochMillis: Long,
    referenceMillis: Long,
    use24hour: Boolean,
    zone: ZoneId,
    locale: Locale = Locale.getDefault(),
): String {
    val parts = readTimeParts(epochMillis, referenceMillis, use24hour, zone, locale)
    // For example, a read from today gives "at 14:05", and one from the day before gives
    // "yesterday at 14:05".
    return if (parts.day == null) "at ${parts.clock}" else "${parts.day} at ${parts.clock}"
}

public fun readTimeParts(
    epochMillis: Long,
    referenceMillis: Long,
    use24hour: Boolean,
    zone: ZoneId,
    locale: Locale = Locale.getDefault(),
): ReadTimeParts {
    val observed = Instant.ofEpochMilli(epochMillis).atZone(zone)
    val clock = DateTimeFormatter
        .ofPattern(if (use24hour) "HH:mm" else "h:mm a", locale)
        .format(observed)
    // Both times are converted in the same zone, so "today" means the local calendar date, not the
    // last 24 hours: at 00:10, a read from 23:50 counts as yesterday.
    val today = Instant.ofEpochMilli(referenceMillis).atZone(zone).toLocalDate()
    val day = observed.toLocalDate()
    if (day == today) return ReadTimeParts(clock, null, null)
    if (day == today.minusDays(1)) return ReadTimeParts(clock, "yesterday", "yest.")
    // Any date other than today or yesterday lands here, later dates included; day adds "on" in
    // front, while shortDay is the bare date.
    val shortDay = DateTimeFormatter.ofPattern("d MMM", locale).format(observed)
    return ReadTimeParts(clock, "on $shortDay", shortDay)
}
