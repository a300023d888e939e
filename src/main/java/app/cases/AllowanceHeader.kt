package app.cases

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles

/** How many cases of the allowance are used ("3 of 5 cases"), in the warning tone once [atLimit]. */
@Composable
fun AllowanceHeader(used: Int, limit: Int, atLimit: Boolean) {
    val scheme = RoomTheme.currentScheme()
    Text(
        if (atLimit) "$used of $limit cases. Close one to open another." else "$used of $limit cases",
        Modifier.padding(horizontal = Spacing.edge, vertical = Spacing.small),
        color = if (atLimit) scheme.warning.onContainer else scheme.textMuted,
        style = TabularTextStyles.captionStyle,
    )
}
