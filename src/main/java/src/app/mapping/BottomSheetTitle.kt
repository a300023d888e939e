@file:JvmName("PriceCardsKt")
@file:JvmMultifileClass

package app.mapping

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles

/**
 * The line of text that heads or explains the stored board's list (what the rows are, or why none
 * is shown). No body for it is found in the tree; it is written from its callers.
 */
@Composable
fun BottomSheetTitle(text: String) {
    Text(
        text,
        modifier = Modifier.padding(horizontal = Spacing.medium, vertical = Spacing.small),
        color = RoomTheme.currentScheme().textMuted,
        style = TabularTextStyles.caption,
    )
}
