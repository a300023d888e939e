/*
 * Supplies two composable bodies chosen by variant. Variant 0 picks a palette, dynamic from the
 * context when ThemeSupport allows it and DefaultPalette otherwise, remembered per context and
 * choice. It syncs the system bars, provides the palette through ThemeLocals.palette and hosts
 * ActivityContent variant 0, which receives the activity, lock state and cover state passed in
 * from ScreenContent. Any other variant shows an assessment's confidence label and, when third is
 * non-null, a TimelineView in the zone from fourth.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.boot

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.detail.Assessment
import app.detail.confidenceLabel
import app.main.SyncSystemBars
import app.preferences.IxrerioPreferences
import app.system.ThemeSupport
import app.theme.DefaultPalette
import app.theme.DynamicPalette
import app.theme.LabelStyle
import app.theme.Palette
import app.theme.ThemeLocals
import app.timeline.Timeline
import app.ui.TimelineView
import app.ui.compose
import app.ui.composeResult
import com.ixrerio.world.MainActivity
import java.time.ZoneId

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
                val composer = p1 as Composer
                // Skips only when the low two bits of the flags equal 2 and the composer reports
                // skipping; otherwise the whole body runs.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val paletteLocal = ThemeLocals.palette
                    val settings = first as IxrerioPreferences
                    val systemDark = composeResult(composer) { isSystemInDarkTheme() }
                    // The dynamic palette choice depends on the current system dark setting, so a
                    // theme switch recomputes it.
                    val useDynamic = ThemeSupport.useDynamicColors(false, systemDark)
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-1699988783)
                    val context = impl.consume(LocalContext) as Context
                    impl.startReplaceGroup(663159886)
                    // The non-short-circuit or keeps both changed calls, and so both slots, in use
                    // on every pass; the palette is rebuilt when the context or the dynamic flag
                    // changes.
                    val changed = impl.changed(context) or impl.changed(useDynamic)
                    var palette = impl.rememberedValue()
                    if (changed || palette === Composer.Empty) {
                        palette = if (useDynamic) DynamicPalette(context) else DefaultPalette
                        impl.updateRememberedValue(palette)
                    }
                    // This bare cast throws if the remembered value is not a Palette and lets
                    // palette be used as one below.
                    palette as Palette
                    impl.endReplaceGroup()
                    impl.endReplaceGroup()
                    // The bars' icons follow the scheme the theme shows.
                    compose(composer) { SyncSystemBars() }
                    compose(composer) {
                        CompositionLocalProvider(
                            paletteLocal provides palette,
                            content = rememberComposableLambda(1325109526, true, ActivityContent(second as MainActivity, third as MutableState<*>, fourth as MutableState<*>, 0)) as @Composable () -> Unit,
                        )
                    }
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(705863443)
                    val assessment = first as Assessment
                    // A blank or whitespace-only label shows no text; for example, the label
                    // "High" renders "High confidence" in the style from second.
                    if (!assessment.confidenceLabel.isBlank()) {
                        compose(impl) { Text(assessment.confidenceLabel + " confidence", style = second as LabelStyle) }
                    }
                    impl.endReplaceGroup()
                    // The zone in fourth is cast only when a timeline is present, and TimelineView
                    // is called with flags 0.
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
