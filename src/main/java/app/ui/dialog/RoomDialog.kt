package app.ui.dialog

import androidx.compose.runtime.Composable
import app.desk.DismissableFrame

/** A dialog that [onDismiss] closes, around [content]: the frame the confirmation dialogs use. */
@Composable
fun RoomDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) = DismissableFrame(onDismiss, content)
