@file:Suppress("UNCHECKED_CAST")

package app.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.mapping.AddressComposables
import app.ui.Spacing
import app.ui.VoltageRoles
import app.ui.components.AppComponents

// What ContentRowLambda calls, under the names it calls them by.

/** The address's 0x prefix, the label drawn before its blocks. */
val ParsedName.name: String get() = prefix

/** The address's blocks of four characters. */
val ParsedName.items: List<String> get() = blocks

/** [AddressComposables.AddressLabel]: [text] on [background], bold when [interactive]. */
@Composable
fun AddressComposables.addressLabel(text: String, textStyle: TextStyle, textColor: Color, background: Color, interactive: Boolean) =
    AddressLabel(text, textStyle, textColor, background, interactive)

/**
 * [AddressComposables.AddressChunk]: block [index] of [address], highlighted when [selected] holds it, an edge
 * block on [edgeBackground]; its colours are the theme's address colours, as AddressBlocks draws them.
 */
@Composable
fun AddressComposables.addressChunk(
    address: ParsedName,
    selected: Set<*>,
    textStyle: TextStyle,
    @Suppress("UNUSED_PARAMETER") roles: VoltageRoles,
    edgeBackground: Color,
    index: Int,
) = AddressChunk(address, selected as Set<Int>, textStyle, AppTheme.colors(), edgeBackground, index)

/** [AppComponents.Divider] under the name ContentRowLambda calls. */
@Composable
fun AppComponents.Companion.divider(modifier: Modifier?) = Divider(modifier)

/** A row of [leading] (a token's symbol), [label] (its name) and [content] after them. */
@Composable
fun AppComponents.Companion.labelRow(label: String, content: @Composable () -> Unit, modifier: Modifier, leading: String) {
    Row(
        modifier.fillMaxWidth().padding(vertical = Spacing.sm),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(leading, color = prismColors.text, style = PrismType.lead)
        Text(label, Modifier.weight(1f), color = prismColors.textMuted, style = PrismType.note, maxLines = 1)
        content()
    }
}
