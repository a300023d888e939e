package app.boot

import androidx.compose.foundation.isSystemInDarkTheme
import v0.*
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.detail.Assessment
import app.detail.confidenceLabel
import app.preferences.IxrerioPreferences
import app.system.ThemeSupport
import app.theme.DefaultPalette
import app.theme.DynamicPalette
import app.theme.LabelStyle
import app.theme.Palette
import app.theme.ThemeLocals
import app.timeline.Timeline
import app.ui.TimelineView
import com.ixrerio.world.MainActivity
import java.time.ZoneId
import v0.Y_2

/**
 * Variant 0 provides the palette and wraps ActivityContent. Any other variant shows the confidence
 * label and the optional timeline.
 */
class ThemedContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as v0.l_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as v0.o_2).y()) {
                    (composer as v0.o_2).O()
                } else {
                    val paletteLocal = ThemeLocals.palette
                    val settings = first as IxrerioPreferences
                    val systemDark = composeResult(composer) { isSystemInDarkTheme() }
                    val useDynamic = ThemeSupport.useDynamicColors(false, systemDark)
                    val impl = composer as v0.o_2
                    impl.V(-1699988783)
                    val context = impl.l(LocalContext) as Context
                    impl.V(663159886)
                    // The palette is rebuilt only when the context or useDynamic changes, so a
                    // DynamicPalette is not recreated on every pass.
                    val changed = impl.h(context) or impl.i(useDynamic)
                    var palette = impl.I()
                    if (changed || palette === v0.k_2.a) {
                        palette = if (useDynamic) DynamicPalette(context) else DefaultPalette
                        impl.g0(palette)
                    }
                    palette as Palette
                    impl.q(false)
                    impl.q(false)
                    v0.v_2.a(
                        paletteLocal.a(palette),
                        D0.h_2.e(1325109526, ActivityContent(second as MainActivity, third as Y_2, fourth as Y_2, 0), composer),
                        composer,
                        56
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as v0.l_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as v0.o_2).y()) {
                    (composer as v0.o_2).O()
                } else {
                    val impl = composer as v0.o_2
                    impl.V(705863443)
                    val assessment = first as Assessment
                    // A blank label shows nothing. Otherwise "High" is shown as "High confidence".
                    if (!assessment.confidenceLabel.isBlank()) {
                        X5.a_2.f(assessment.confidenceLabel + " confidence", null, null, second as LabelStyle, impl, 0, 6)
                    }
                    impl.q(false)
                    val timeline = third as Timeline?
                    if (timeline != null) {
                        val zone = fourth as ZoneId
                        TimelineView.show(timeline, zone, impl, 0)
                    }
                }
                return Unit
            }
        }
    }
}
