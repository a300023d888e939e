package app.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// What RoomSelectorLambda's tab row and rail call in this package.

/** The room tab row's space between tabs. */
val TabSpacing = Spacing.xs

/** The room tab row's least height. */
val TabRowMinHeight = 48.dp

/** A room tab's label before it shrinks to fit. */
val TabLabelStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)

/** The room rail's padding above and below its items. */
val RailVerticalPadding = Spacing.sm

/** The room rail's space between items. */
val RailItemSpacing = Spacing.xs

/** What a tap on the room that is already selected does. */
fun interface TabActions {
    fun reselect(index: Int)
}

/**
 * A tap on the room at [index] of the tab row (kind 0) or the rail (kind 1): another room is handed to
 * [selectHandler], the selected one to [clickHandler].
 */
internal class RoomClickLambda(
    private val index: Int,
    private val selectedIndex: Int,
    private val clickHandler: TabActions,
    private val selectHandler: Function1<*, *>,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (index == selectedIndex) clickHandler.reselect(index) else (selectHandler as (Any) -> Any?)(index)
    }
}

/** One room of the tab row: its label in [labelStyle], with its icon unless [compact]. */
@Composable
fun RoomTab(room: ScreenMatchDto, selected: Boolean, compact: Boolean, labelStyle: TextStyle, onClick: () -> Unit, modifier: Modifier) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        text = { Text(room.label, style = labelStyle) },
        icon = if (compact) null else ({ Icon(room.icon, contentDescription = null) }),
    )
}
