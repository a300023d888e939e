package app.mapping

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.desk.Confirmation
import app.desk.ConfirmationDialog
import app.model.MappingSource
import app.model.MappingTarget
import app.theme.ThemeEntry
import app.ui.TypeScale
import app.ui.components.RoomButton
import app.ui.compose

/*
 * The mapping rows and dialogs LambdaDispatcher (kinds 1-3) restarts, under the object names it calls.
 * No file holds them; each is written from its arguments.
 */

object MappingRows {
    /** A row reading [label]; [entry] carries nothing to show. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun row(entry: ThemeEntry, label: String, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { Row(modifier) { Text(label, style = TypeScale.body) } }
}

object MappingDialogs {
    /** Asks [message]; confirming runs [onConfirm], dismissing [onDismiss] ([ConfirmationDialog]). Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun confirmDialog(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { ConfirmationDialog(Confirmation(message, emptyList(), "Confirm"), onConfirm, onDismiss) }

    /** Maps [source] to [target]: its one action hands [target] to [onSave]. Neither side carries anything to show. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun editor(source: MappingSource, target: MappingTarget, onSave: (Any?) -> Unit, composer: Composer, changed: Int) =
        compose(composer) { RoomButton("Save", { onSave(target) }) }
}
