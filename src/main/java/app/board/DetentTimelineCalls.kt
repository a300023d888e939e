@file:JvmName("DetentTimeline")

package app.board

import androidx.compose.runtime.Composer
import app.rewind.RewindDetent
import app.ui.compose

/*
 * DetentTimeline.kt's marks row ([showMarkers]) under the class name its callers in compiled form use.
 */

/** The timeline's marks ([showMarkers]). Compiled form, for callers that hold a [composer]. */
@JvmName("showMarkers")
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun showMarkersCompiled(marks: List<*>, detent: Long?, onSelect: Function1<*, *>, composer: Composer, changed: Int) =
    compose(composer) { showMarkers(marks as List<RewindDetent>, detent, onSelect as (Long?) -> Unit) }
