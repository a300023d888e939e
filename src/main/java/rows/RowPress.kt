package rows

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier

/** How a row answers touch: [active] while it is picked, a tap and an optional long press. */
class RowPress(
    val active: Boolean,
    val onClick: () -> Unit,
    val onLongClick: (() -> Unit)? = null,
)

/** Makes the row answer [press]. */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.rowPress(press: RowPress): Modifier =
    combinedClickable(onLongClick = press.onLongClick, onClick = press.onClick)
