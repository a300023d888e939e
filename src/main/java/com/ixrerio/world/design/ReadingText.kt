package com.ixrerio.world.design

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.isUnspecified
import java.time.Instant
import app.quote.AlertResult as PasswordRequired
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable as AlertResult
import app.quote.ProviderNames
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.WalletAddressRoute

/** The clock that readings are aged against. */
val ClockLocal = staticCompositionLocalOf { ReadingClock() }

/** Whether every reading is treated as demo data. */
val DemoModeLocal = staticCompositionLocalOf { false }

/** Whether the device counts as online; when false, readings are shown as `Offline`. */
val OfflineModeLocal = staticCompositionLocalOf { true }

/**
 * [text] on a single line; once that line is too narrow to fit, it is shown again wrapping at
 * its commas instead.
 */
@Composable
fun FittedReadingText(
    text: String,
    reading: PasswordRequired,
    tint: Color?,
    style: TextStyle,
) {
    val colors = RoomTheme.currentScheme()
    val offline = reading is AlertResult
    val demo = isDemo(reading)
    // Reference inequality works because asOffline returns the same object whenever it changes
    // nothing, so this is true only for a live reading that the override turned offline.
    val demoLive = reading is Live && reading.applyOfflineOverride() !== reading
    // An offline reading that still carries a value shows it struck through.
    val shownStyle = style.copy(
        textDecoration = if (offline && reading.lastValue != null) TextDecoration.LineThrough else TextDecoration.None,
    )
    // Offline readings are faint; held, demo and converted readings dim; live readings take [tint].
    val baseColor = when (reading) {
        is AlertResult -> colors.inkFaint
        is Cached -> colors.inkDim
        is Live -> if (demo || demoLive) colors.inkDim else tint ?: colors.ink
    }
    val fontScale = LocalDensity.current.fontScale
    // Undo any font scaling above 1.
    val scale = 1f / fontScale.coerceAtLeast(1f)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Set once the single line is too narrow; starts over when text, style, scale or screen width change.
    val measuring = remember(text, shownStyle, scale, screenWidthDp) {
        mutableStateOf(false)
    }
    // Once the flag is set, the wrapping text stays until one of the remember keys changes, so the
    // two layouts cannot flip back and forth.
    if (measuring.value) {
        // The description keeps the original text, so the zero-width spaces are not read out.
        Text(
            // A zero-width space after each comma lets the text wrap there.
            text = text.replace(",", ",\u200B"),
            modifier = Modifier.semantics { contentDescription = text },
            color = baseColor,
            style = scaleStyle(shownStyle, scale),
        )
    } else {
        SingleLineText(
            text,
            shownStyle,
            Modifier.then(FitWidthElement(scale) { measuring.value = true }),
            baseColor,
        )
    }
}

/** The status row for [reading] once the offline override is applied. */
@Composable
fun ReadingSummary(
    reading: PasswordRequired,
    modifier: Modifier = Modifier,
) {
    // ReadingCard does not apply the override itself, so callers that use it directly get the raw
    // state.
    ReadingCard(reading.applyOfflineOverride(), modifier)
}

/** The small, colour-coded state badge. */
@Composable
fun StateBadge(
    state: WalletAddressRoute,
    modifier: Modifier = Modifier,
) {
    val colors = RoomTheme.currentScheme()
    val tone: Color = when (state) {
        WalletAddressRoute.Live -> colors.lime.base
        WalletAddressRoute.Cached -> colors.inkFaint
        WalletAddressRoute.Unavailable -> colors.amber.base
        WalletAddressRoute.Disputed -> colors.watch.base
        WalletAddressRoute.Demo -> colors.watch.base
    }
    // The badge is 72% of the small value font, so a 14sp font gives about 10dp.
    val badgeSize = with(LocalDensity.current) {
        (TabularTextStyles.valueSmallStyle.fontSize * 0.72f).toDp()
    }
    Canvas(
        modifier = modifier.size(badgeSize).clearAndSetSemantics { },
    ) {
        val w = size.width
        val h = size.height
        // The badge is square, so half its height rounds it into a circle.
        val radius = CornerRadius(h / 2f)
        // Filled with the card colour, bordered in the state's tone.
        drawRoundRect(
            color = colors.card,
            size = Size(w, h),
            cornerRadius = radius,
        )
        // The stroke is centred on its path, so it is inset by half its 1.5dp width to stay inside
        // the canvas. The corner radius shrinks by the same amount to keep the border concentric
        // with the fill.
        drawRoundRect(
            color = tone,
            topLeft = Offset(0.75f * density, 0.75f * density),
            size = Size(w - 1.5f * density, h - 1.5f * density),
            cornerRadius = CornerRadius(radius.x - 0.75f * density, radius.y - 0.75f * density),
            style = Stroke(width = 1.5f * density),
        )
    }
}

/**
 * A state badge and a one-line label with the reading's age; the whole row is read out as a
 * single spoken description.
 */
@Composable
fun ReadingCard(reading: PasswordRequired, modifier: Modifier) {
    val demo = isDemo(reading)
    var state = when (reading) {
        is Live -> WalletAddressRoute.Live
        is Cached -> WalletAddressRoute.Cached
        else -> WalletAddressRoute.Unavailable
    }
    val fresh = state == WalletAddressRoute.Live || state == WalletAddressRoute.Cached
    // Demo marking replaces only Live and Cached, so an unavailable reading still shows as
    // unavailable.
    if (demo && fresh) {
        state = WalletAddressRoute.Demo
    }
    val fetchedAt = reading.fetchedAt
    val now = ClockLocal.current.nowState()
    // Keyed on fetchedAt, so the age is reworked only when the fetch time or the clock's value
    // changes.
    val shortAge = remember(fetchedAt) {
        derivedStateOf { fetchedAt?.let { describeAge(it, now.value) } }
    }
    val spokenAge = remember(fetchedAt) {
        derivedStateOf { fetchedAt?.let { describeAge(it, now.value) } }
    }
    val onThisPhone = reading.provider.equals("this phone", ignoreCase = true)
    // The age is hidden for this phone's own readings. The Unavailable label uses shortAge
    // directly and keeps the age.
    val age = shortAge.value.takeUnless { onThisPhone }
    val label = when (state) {
        WalletAddressRoute.Live ->
            if (onThisPhone) "This phone" else listOfNotNull("Live", age).joinToString(" \u00b7 ")
        WalletAddressRoute.Cached -> listOfNotNull("Held", age).joinToString(" \u00b7 ")
        WalletAddressRoute.Unavailable -> listOfNotNull(
            (reading as? AlertResult)?.reason?.let { ProviderNames.normalizeLeadSource(it) },
            shortAge.value,
        ).joinToString(" \u00b7 ")
        WalletAddressRoute.Disputed -> "disputed \u00b7 null sources"
        WalletAddressRoute.Demo -> listOfNotNull("Demo data", age).joinToString(" \u00b7 ")
    }
    val unknownAge = "age unknown"
    val description = when (state) {
        WalletAddressRoute.Live ->
            if (onThisPhone) "Worked out on this phone" else "Live, " + (spokenAge.value ?: unknownAge)
        WalletAddressRoute.Cached -> "Held, " + (spokenAge.value ?: unknownAge)
        WalletAddressRoute.Unavailable ->
            "Not updating: " +
                ProviderNames.normalizeLeadSource((reading as? AlertResult)?.reason ?: "") +
                (spokenAge.value?.let { ". Last value $it" } ?: "")
        WalletAddressRoute.Disputed -> "Disputed between null sources"
        WalletAddressRoute.Demo -> "Demo data, not a live reading, " + (spokenAge.value ?: unknownAge)
    }
    // This replaces the semantics of the badge and label, so the row is heard only as the
    // description.
    Row(
        modifier = modifier.clearAndSetSemantics { contentDescription = description },
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StateBadge(state)
        Text(
            text = label,
            color = RoomTheme.currentScheme().inkFaint,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TabularTextStyles.valueSmallStyle,
        )
    }
}

internal fun describeAge(at: Instant, now: Instant): String = formatAge(at, now)

/** Whether [reading] is demo data, by the demo switch or by its source name. */
@Composable
fun isDemo(reading: PasswordRequired?): Boolean =
    DemoModeLocal.current || reading?.provider?.contains("demo", ignoreCase = true) == true

/**
 * Shows this reading as `Offline` unless [online], its source is a demo, or it is a live
 * reading worked out on this phone.
 */
internal fun PasswordRequired.asOffline(online: Boolean): PasswordRequired = when {
    // The pass-through checks must come first: a demo source, or a live reading from this phone,
    // is never marked offline even when the device is offline.
    online ||
        provider?.contains("demo", ignoreCase = true) == true ||
        (this is Live && provider.equals("this phone", ignoreCase = true)) -> this
    // The value, fetch time and source are kept inside a Cached, so the last value can still be
    // shown struck through.
    this is Live -> AlertResult("Offline", Cached(value, at, provider))
    this is Cached -> AlertResult("Offline", this)
    this is AlertResult -> copy(reason = "Offline")
    else -> this
}

/** This reading as shown: unchanged in demo mode, otherwise after the offline conversion. */
@Composable
internal fun PasswordRequired.applyOfflineOverride(): PasswordRequired =
    if (DemoModeLocal.current) this else asOffline(OfflineModeLocal.current)

/**
 * Whether this reading is shown as `Offline` once the override is applied. Pass the original
 * (pre-conversion) reading.
 */
@Composable
internal fun PasswordRequired.isOffline(): Boolean {
    val shown = applyOfflineOverride()
    // This depends on asOffline setting the reason to exactly "Offline"; any other reason counts
    // as not offline.
    return shown is AlertResult && shown.reason == "Offline"
}

/** [text] on one line, at its natural width. */
@Composable
private fun SingleLineText(text: String, style: TextStyle, modifier: Modifier, color: Color) {
    Text(text, modifier, color = color, maxLines = 1, softWrap = false, style = style)
}

/** [style] with its font size and line height scaled by [scale]. */
private fun scaleStyle(style: TextStyle, scale: Float): TextStyle =
    style.copy(
        fontSize = if (style.fontSize.isUnspecified) style.fontSize else style.fontSize * scale,
        lineHeight = if (style.lineHeight.isUnspecified) style.lineHeight else style.lineHeight * scale,
    )
