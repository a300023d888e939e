package app.mapping

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.ui.AccentColors
import app.ui.CommitEventSink
import app.ui.Haptics
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.components.AppComponents

// Joins for calls in app.mapping whose callee holds the body under another signature.

/** [AppComponents.ErrorBanner] with a title that may be null, as [showRetryError] forwards it. */
@Composable
internal fun AppComponents.Companion.ErrorMessage(title: String?, message: String, modifier: Modifier, onRetry: () -> Unit) =
    AppComponents.ErrorBanner(title, message, modifier, onRetry, null, currentComposer, 0, 0x10)

/** [updateScrubIndex] for the haptics that [app.ui.LocalCommitSink] provides. */
fun updateScrubIndex(
    maxIndex: Int,
    minIndex: Int,
    haptic: Haptics,
    series: List<Double>,
    chartSize: MutableState<IntSize>,
    scrubIndex: MutableState<Int?>,
    lastHapticIndex: MutableIntState,
    lastHapticTime: MutableState<Long>,
    x: Float,
) = updateScrubIndex(
    maxIndex, minIndex, haptic as? CommitEventSink ?: object : CommitEventSink, Haptics by haptic {},
    series, chartSize, scrubIndex, lastHapticIndex, lastHapticTime, x,
)

/**
 * The end of [DataStatusLegend]. No body for it is found in the tree: it closes the legend with a
 * small space, so the legend ends the same way wherever it is placed.
 */
@Composable
internal fun LegendFooter() = Spacer(Modifier.height(Spacing.small))

/** An error line in the text colour of [tone], as the wallet read shows a refused address. Written from its caller. */
@Composable
fun ErrorMessage(text: String, modifier: Modifier, tone: AccentColors) =
    Text(text, modifier, color = tone.content, style = TabularTextStyles.caption)
