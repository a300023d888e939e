package rulelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.market.withScreenPadding
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import model.Rule

/**
 * One saved rule in a list: its title, its chain and target, and whether it is armed; a tap
 * chooses it ([onClick]). A [readOnly] row says so.
 */
@Composable
fun RuleRow(rule: Rule, readOnly: Boolean, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clickable(onClick = onClick).withScreenPadding(),
        verticalArrangement = Arrangement.spacedBy(Spacing.xxs),
    ) {
        Text(rule.title, color = RoomTheme.colors.textPrimary, style = TypeScale.body)
        val status = listOfNotNull(
            "${rule.chain} \u00b7 ${rule.target}",
            if (rule.armed) null else "Paused",
            if (readOnly) "Read only" else null,
        )
        Text(status.joinToString(" \u00b7 "), color = RoomTheme.colors.muted, style = TypeScale.caption)
    }
}
