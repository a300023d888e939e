package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.rooms.colorAt
import app.ui.RoomTheme
import kotlin.math.absoluteValue

/** A bar [size] dp tall in the accent that [key] picks, so rows of one key share a colour. */
@Composable
fun ButtonRow(key: String, modifier: Modifier = Modifier, size: Int) {
    val roles = RoomTheme.LocalRoomColors.current
    val accents = listOf(roles.cyan, roles.lime, roles.amber, roles.magenta, roles.emerald, roles.coral, roles.violet, roles.blue)
    Box(modifier.height(size.dp).background(colorAt(key.hashCode().absoluteValue, accents.map { it.base })))
}

/** A count as the components' count label draws it. */
@Composable
fun NumberLabel(count: Int, modifier: Modifier?) = AppComponents.CountLabel(count, 0, modifier, currentComposer)
