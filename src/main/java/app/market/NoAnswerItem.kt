/*
 * Supplies the body of one lazy-list item, picked by mode. Mode 0 draws an error-coloured card
 * saying the providers did not answer, with the time of the saved screening. Any other mode draws
 * the status header from the same screening and timestamp. Both branches skip their whole body
 * when the composer allows it.
 */
package app.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.dashboard.Investigation
import app.quote.AlertResult
import app.quote.Cached
import app.ui.RoomTheme
import app.mapping.ScreeningCard
import java.time.Instant

/** Mode 0 shows the saved-screening notice; otherwise the status header item. */
class NoAnswerItem(
    @JvmField val screening: AlertResult,
    @JvmField val timestamp: Instant,
    @JvmField val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (mode) {
            0 -> {
                val `$this$item` = scope as LazyItemScope
                val `$composer` = composer as Composer
                val `$changed` = (changed as Number).toInt()
                // The masked flags equal 16 only when bit 0 is clear and bit 4 is set. For
                // example, $changed 16 with a skipping composer skips, while 17 always redraws.
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // In this mode screening must be a Cached result, or this cast throws.
                    val stamp = formatTime((screening as Cached).provider, timestamp)
                    ScreeningCard(
                        "The providers did not answer. This is the screening saved with your case $stamp.",
                        RoomTheme.colors(`$composer`).error,
                        fill(Modifier),
                        ScreeningSingletons.noticeIcon,
                        null,
                        `$composer`,
                        3072,
                        16
                    )
                }
            }
            else -> {
                val `$this$item` = scope as LazyItemScope
                val `$composer` = composer as Composer
                val `$changed` = (changed as Number).toInt()
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val modifier = fill(Modifier)
                    StatusHeader(screening, timestamp, modifier, `$composer`, 0)
                }
            }
        }
        return Unit
    }
}
