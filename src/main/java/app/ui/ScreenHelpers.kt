package app.ui

import android.content.Context
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.rememberTextMeasurer
import app.quote.Live
import java.util.Locale

/** The palette and accents under the names some screens use. */
@Composable
@ReadOnlyComposable
fun accentPalette(): Palette = RoomTheme.colors

@Composable
@ReadOnlyComposable
fun accentRole(): AccentColors = RoomTheme.colors.accent

@Composable
@ReadOnlyComposable
fun accentRoles(): AccentColors = RoomTheme.colors.accent

/** The selection highlight of [this] palette: its accent's container. */
fun Palette.selectionTint(): Color = accent.container

/** A tween of [duration] ms after [delay] ms. */
fun <T> animationSpec(duration: Int, delay: Int): FiniteAnimationSpec<T> = Motion.tween(duration, delay)

/** The list-item tokens some screens use by these names. */
val bodyStyle get() = TypeScale.body
val metaStyle get() = TypeScale.meta
val itemGap = Spacing.itemGap
val itemPaddingHorizontal = Spacing.rowHorizontal
val itemPaddingVertical = Spacing.rowVertical
val lineGap = Spacing.lineGap

/** A hairline's width in pixels. */
@Composable
@ReadOnlyComposable
fun hairlineWidthPx(): Float = with(LocalDensity.current) { Strokes.hairline.toPx() }

/** A text measurer for the chart's labels. */
@Composable
fun rememberChartMeasurer(): TextMeasurer = rememberTextMeasurer()

/** The reporter of the desk's status ([HapticReporter]): a haptic when live data arrives. */
@Composable
fun rememberNotices(): HapticReporter = rememberHapticReporter()

/** The announcer, under the name some screens use. */
@Composable
fun rememberToaster(): Announcer = rememberAnnouncer()

/** The first letter of [name] in upper case, or blank. */
fun displayInitial(name: String): String = name.trim().take(1).uppercase(Locale.ROOT)

/** A status as shown: its first letter in upper case. */
fun displayStatus(status: String): String = status.replaceFirstChar { it.titlecase(Locale.ROOT) }

/** A position's side as shown: "Long" or "Short". */
fun sideLabel(side: String): String = side.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }

/** What a confirmation field starts with: nothing typed. */
fun initialFieldValue(key: String): String = ""

/** The bundled fonts' licences. */
typealias Licence = FontLicense

val bundledLicences: List<FontLicense> get() = FontLicenses.LICENSES

fun readLicenceText(context: Context, licence: FontLicense): String = FontLicenses.readLicenseText(context, licence)

/** Plays [HapticType.DataArrived] on [sink] each time a new live reading is reported. */
class HapticReporter(private val sink: Haptics) {
    private var last: Any? = null

    fun report(state: Any?) {
        if (state != last && state is Live) sink.perform(HapticType.DataArrived)
        last = state
    }

    fun emit(state: Any?) = report(state)
}

/** The reporter of the screen's haptics. */
@Composable
fun rememberHapticReporter(): HapticReporter = RiskPolicyHolder.rememberRiskPolicy(currentComposer)
