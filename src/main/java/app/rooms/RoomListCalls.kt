package app.rooms

import androidx.compose.runtime.Composer
import app.dashboard.RoomEvidence

/*
 * The room's list pieces with the list as receiver, as ListLookupLambda calls them in compiled form.
 */

/** The room's limits card of [this] lines. */
fun List<String>.renderLimits(composer: Composer, changed: Int) = renderLimits(this, composer, changed)

/** The breakdown of the room's evidence by source; the list holds the room's [RoomEvidence]. */
@Suppress("UNCHECKED_CAST")
fun List<*>.renderSourceBreakdown(composer: Composer, changed: Int) =
    renderSourceBreakdown(this as List<RoomEvidence>, composer, changed)
