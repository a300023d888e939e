package app.providers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.entity.AddressCard
import app.entity.LabelScreens
import app.entity.LinkOpener
import app.entity.ShownState
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose

/**
 * One address of an entity's page, as the card's content (kind 10): the address, where it sits and
 * its role, its claim's mark, and its evidence, each reference opening through [opener].
 */
internal class ProviderRowContent(
    private val entry: AddressCard,
    private val opener: LinkOpener,
    @Suppress("unused") private val page: ShownState,
    @Suppress("unused") private val disputes: LinkOpener,
    @Suppress("unused") private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = compose(composer) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(entry.address, color = RoomTheme.colors.textPrimary, style = MaterialTheme.typography.bodyMedium)
            Text(
                listOf(entry.where, entry.roleNote).filter { it.isNotBlank() }.joinToString(" \u00b7 "),
                color = RoomTheme.colors.textTertiary,
                style = MaterialTheme.typography.bodySmall,
            )
            LabelScreens.showAppBar(entry.mark)
            for (line in entry.evidence) {
                Text(
                    listOfNotNull(line.statement, line.observed).joinToString(" \u00b7 "),
                    color = RoomTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
                line.reference?.let { link ->
                    TextButton(onClick = { opener.openLink(link, entry.key) }) { Text("Open the source") }
                }
            }
            opener.linkAt(entry.key)?.let {
                Text("Could not open $it", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
