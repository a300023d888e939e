package app.dialog

import androidx.compose.runtime.Composable
import app.desk.Confirmation
import app.desk.DialogText

/** What a confirmation dialog says and offers: the desk's [Confirmation]. */
typealias DialogContent = Confirmation

/** A confirmation dialog's title: the dialogs' heading text. */
@Composable
fun DialogTitle(text: String) = DialogText(text)
