package app.rooms

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.quote.AlertResult
import app.ui.compose

/*
 * The rooms screens' pieces under the class names their callers in compiled form use: the file
 * facades of RoomScreen.kt and RoomScreensKt.kt, which Kotlin can't name.
 */

/** RoomScreen.kt's facade. */
typealias RoomScreenKt = RoomScreenCalls

object RoomScreenCalls {
    /** The room statuses in their fixed order ([statuses]). */
    val sortOptions: List<String> get() = statuses

    /** The status filter chips ([StatusFilters]). Compiled form, for callers that hold a [composer]. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun showRoomsSummaryFilters(total: Int, counts: Map<*, *>, selected: String?, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) =
        compose(composer) { StatusFilters(total, counts as Map<String, Int>, selected, onSelect) }
}

/** RoomScreensKt.kt's facade. */
typealias RoomScreensKt = RoomScreensCalls

object RoomScreensCalls {
    /** Whether [state] is the room's opening state ([isOpeningState]). */
    fun isOpeningState(state: AlertResult): Boolean = app.rooms.isOpeningState(state)

    /** The tag swatches' size ([SwatchSize]). */
    val swatchSize: Dp get() = SwatchSize

    /** The swatch colour of row [index], repeating past the end of [palette] ([toneAt]). */
    @Suppress("UNCHECKED_CAST")
    fun swatchColor(index: Int, palette: List<*>): Color = toneAt(index, palette as List<Color>)
}

/** Slots of the room screens. */
object RoomSlots {
    /** What shows while a room opens: two skeleton cards ([RoomsScreenSlots] kind 0). */
    val loading: @Composable ColumnScope.() -> Unit = roomsSlot(-1591460712, RoomsScreenSlots.getSkeletonCard)
}
