package app.entity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.ButtonStyle
import app.ui.Spacing
import app.ui.components.RoomButton
import app.ui.compose

/*
 * The entity form, list and item LambdaDispatcher (kinds 12-14) restarts, under the object name it
 * calls, and the types it names; no file holds them, and each is written from its arguments.
 */

/** The state of an entity form; nothing reads a member. */
interface EntityFormState

/** How entities are shown; nothing reads a member. */
interface EntityDisplay

/** An entity of a list; nothing reads a member. */
interface Entity

object EntityViews {
    /** Cancel ([onCancel]) and save, which hands [state] to [onSave]; the state carries no fields to show. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun entityForm(onSave: (Any?) -> Unit, onCancel: () -> Unit, state: EntityFormState, composer: Composer, changed: Int) =
        compose(composer) {
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                RoomButton("Cancel", onCancel, style = ButtonStyle.Outline)
                RoomButton("Save", { onSave(state) })
            }
        }

    /** The entities among [items], one under another. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun entityList(items: ArrayList<*>, display: EntityDisplay, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { Column(modifier) { items.filterIsInstance<Entity>().forEach { EntityItem(it, display, Modifier) } } }

    /** The place of [entity]; it carries nothing to show. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun entityItem(entity: Entity, display: EntityDisplay, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { EntityItem(entity, display, modifier) }
}

@Suppress("UNUSED_PARAMETER")
@Composable
private fun EntityItem(entity: Entity, display: EntityDisplay, modifier: Modifier) = Box(modifier)
