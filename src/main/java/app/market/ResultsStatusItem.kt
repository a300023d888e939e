/*
 * Draws one of three full-width lazy-list items for an investigation, chosen by mode: a signal
 * summary, a sources summary, or a caption saying no signal was raised. Each branch first tests
 * the changed flags together with a composer check, and draws only when that test fails. So the
 * three branches share one shape and differ only in what they draw.
 */
package app.market

import app.dashboard.Investigation
import v0.O
import v0.y
import app.layout.BoxPosition
import app.ui.AppTextStyles
import app.ui.RoomTheme
import app.ui.Spacing
import app.widgets.positionedBackground

/** Mode 0 shows the signal summary, mode 1 the sources summary, otherwise the "no signal" note. */
class ResultsStatusItem(@JvmField val result: Investigation, @JvmField val mode: Int) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (mode) {
            0 -> {
                val `$this$item` = scope as e0.c_2
                val `$composer` = composer as v0.l_2
                val `$changed` = (changed as Number).toInt()
                // When the changed flags masked with 0x11 equal 16 and the composer check is true,
                // nothing is drawn in this pass. A $changed of 17 never takes this path.
                if ((`$changed` and 0x11) == 16 && (`$composer` as v0.o_2).y()) {
                    (`$composer` as v0.o_2).O()
                } else {
                    val modifier = fill(H0.o_2.a)
                    SignalSummary(result, modifier, `$composer`, 0)
                }
            }
            1 -> {
                val `$this$item` = scope as e0.c_2
                val `$composer` = composer as v0.l_2
                val `$changed` = (changed as Number).toInt()
                if ((`$changed` and 0x11) == 16 && (`$composer` as v0.o_2).y()) {
                    (`$composer` as v0.o_2).O()
                } else {
                    val modifier = fill(H0.o_2.a)
                    showSourcesSummary(result, modifier, `$composer`, 0)
                }
            }
            else -> {
                val `$this$item` = scope as e0.c_2
                val `$composer` = composer as v0.l_2
                val `$changed` = (changed as Number).toInt()
                if ((`$changed` and 0x11) == 16 && (`$composer` as v0.o_2).y()) {
                    (`$composer` as v0.o_2).O()
                } else {
                    val style = AppTextStyles.caption
                    val color = RoomTheme.current(`$composer`).muted
                    // The caption's background is Last when result.silentProviders is empty and
                    // Middle otherwise. For example, with two silent providers it renders as a
                    // Middle box, full width and inset by Spacing.inset.
                    r0.a0_2.b(
                        "No signal was raised by the providers that answered.",
                        androidx.compose.foundation.layout.d_2.f(
                            positionedBackground(
                                androidx.compose.foundation.layout.e_2.b(H0.o_2.a, 1.0f),
                                if (result.silentProviders.isEmpty()) BoxPosition.Last else BoxPosition.Middle,
                                `$composer`,
                                6
                            ),
                            Spacing.inset
                        ),
                        color, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, `$composer`, 6, 0, 65528
                    )
                }
            }
        }
        return Unit
    }
}
