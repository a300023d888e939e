package app.market

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import app.ui.compose
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.dashboard.Investigation
import app.layout.BoxPosition
import app.ui.AppTextStyles
import app.ui.RoomTheme
import app.ui.Spacing
import app.widgets.positionedBackground

/** Mode 0 shows the signal summary, mode 1 the sources summary, otherwise the "no signal" note. */
class ResultsStatusItem(@JvmField val result: Investigation, @JvmField val mode: Int) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Every mode other than 0 and 1, negative ones included, falls through to the no-signal
        // note.
        when (mode) {
            0 -> {
                val `$this$item` = scope as LazyItemScope
                val `$composer` = composer as Composer
                val `$changed` = (changed as Number).toInt()
                // When the masked change flags equal 16 and y() holds, nothing is drawn; the same
                // check guards every mode.
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val modifier = fill(Modifier)
                    SignalSummary(result, modifier, `$composer`, 0)
                }
            }
            1 -> {
                val `$this$item` = scope as LazyItemScope
                val `$composer` = composer as Composer
                val `$changed` = (changed as Number).toInt()
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val modifier = fill(Modifier)
                    showSourcesSummary(result, modifier, `$composer`, 0)
                }
            }
            else -> {
                val `$this$item` = scope as LazyItemScope
                val `$composer` = composer as Composer
                val `$changed` = (changed as Number).toInt()
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val style = AppTextStyles.caption
                    val color = RoomTheme.colors(`$composer`).muted
                    // The note is placed as Last only when result.silentProviders is empty,
                    // otherwise as Middle. The text is fixed and names no provider.
                    compose(`$composer`) { Text("No signal was raised by the providers that answered.", modifier = positionedBackground(
                                Modifier.fillMaxWidth(1.0f),
                                if (result.silentProviders.isEmpty()) BoxPosition.Last else BoxPosition.Middle,
                                `$composer`,
                                6
                            ).padding(Spacing.inset), color = color, style = style) }
                }
            }
        }
        return Unit
    }
}
