package app.entity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose

/**
 * Lazy-list item bodies of the entity page, chosen by [kind]: 2 the source of the claim, 4 its
 * evidence (both the cards of `sourceSectionContent`), any other value the closed disputes with
 * the way to open one.
 */
internal class SourceSectionContent(
    @JvmField val state: ShownState,
    @JvmField val opener: LinkOpener,
    @JvmField val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The source and the evidence are the first-commit label detail's cards (sourceSectionContent's
        // items 1 and 2); the closed disputes are drawn here.
        if (kind == 2 || kind == 4) {
            val card = LabelDetailItems(state, opener).items[kind / 2]
            compose(composer) { card(scope) }
            return
        }
        compose(composer) {
            Column(LabelScreens.screenModifier, verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                Text("Disputes", Modifier.semantics { heading() }, style = MaterialTheme.typography.titleSmall)
                if (state.closedDisputes.isEmpty()) {
                    Text("No closed disputes.", color = RoomTheme.colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
                }
                for (dispute in state.closedDisputes) {
                    Text(dispute, style = MaterialTheme.typography.bodyMedium)
                }
                val link = EntityFormat.disputeLink(state.slug, null)
                if (link != null) {
                    TextButton(onClick = { opener.openLink(link, "disputes") }) { Text("Dispute this name") }
                    opener.linkAt("disputes")?.let { LabelScreens.showFormError(Modifier) }
                }
            }
        }
    }
}
