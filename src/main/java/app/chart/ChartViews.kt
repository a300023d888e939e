package app.chart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose

/*
 * The chart item LambdaDispatcher (kind 9) restarts, under the object name it calls, and the item type
 * it names; no file holds either.
 */

/** An item of a chart list; nothing reads a member. */
interface ChartItem

object ChartViews {
    /** A place for [item] that runs [onClick] when tapped; [item] carries nothing to show. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun chartItem(item: ChartItem, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { Box(modifier.clickable(onClick = onClick)) }
}
