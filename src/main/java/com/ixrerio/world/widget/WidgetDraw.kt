package com.ixrerio.world.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.LocalSize
import com.ixrerio.world.widget.PulseWidget.Companion.WidgetRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The widget's body under [PulseWidgetProvideGlance2]: [widget]'s card with the layout that the
 * widget's height chooses. [width] is the widget's width, which that choice does not read.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun PulseWidgetProvideGlance2Content(
    widget: PulseWidget,
    width: Dp,
    read: Read,
    movers: List<WidgetRow>,
    drift: List<WidgetRow>,
) {
    widget.DrawContent(LocalSize.current.height, read, movers, drift)
}

/** Where the network watch runs when a draw arms it: it outlives the draw. */
private val watchScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * Run after each draw whose read or freshness is new. While the phone is [offline], the widget
 * waits for the network: the watch is armed (once) and redraws it when the connection comes back.
 */
internal fun WidgetReadNow(context: Context, offline: Boolean) {
    if (offline) WidgetNetworkWatch.start(context, watchScope)
}
