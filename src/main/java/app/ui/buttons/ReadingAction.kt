package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import app.ui.ButtonSize
import app.ui.ButtonStyle

/** The room's button with [label], whose click is announced as [semanticLabel]. */
@Composable
fun ReadingAction(
    label: String,
    onClick: () -> Unit,
    style: ButtonStyle,
    size: ButtonSize,
    semanticLabel: String,
    modifier: Modifier = Modifier,
) = app.ui.components.RoomButton(
    label,
    onClick,
    modifier.semantics { onClick(label = semanticLabel) { onClick(); true } },
    style,
    size,
)
