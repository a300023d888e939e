package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.RoomTheme
import app.ui.compose

/** The card whose restart lambda app.ui's ThreeWayCall (kind 1) holds, written from its arguments. */
object CardComponents {
    /** [ActionCard] drawn with [composer]; [changed] is not read. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Card(
        icon: ImageVector,
        label: String,
        enabled: Boolean,
        highlighted: Boolean,
        count: Int,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = compose(composer) { ActionCard(icon, label, enabled, highlighted, count, onClick) }
}

/**
 * A card that runs [onClick] while [enabled]: [icon] and [label], with [count] at its end when above
 * zero; a [highlighted] card stands out on a raised fill.
 */
@Composable
fun ActionCard(icon: ImageVector, label: String, enabled: Boolean, highlighted: Boolean, count: Int, onClick: () -> Unit) {
    val scheme = RoomTheme.currentScheme()
    val shape = RoundedCornerShape(12.dp)
    Row(
        Modifier.fillMaxWidth().clip(shape).background(if (highlighted) scheme.raised else scheme.card, shape)
            .clickable(enabled = enabled, onClick = onClick).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, tint = if (enabled) scheme.ink else scheme.inkFaint)
        Text(label, Modifier.weight(1f), color = if (enabled) scheme.ink else scheme.inkFaint)
        if (count > 0) Text(count.toString(), color = scheme.inkSoft)
    }
}
