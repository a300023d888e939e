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
 * evidence, any other value the closed disputes with the way to open one.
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
        compose(composer) {
            Column(LabelScreens.screenModifier, verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                when (kind) {
                    2 -> {
                        Text("Source", Modifier.semantics { heading() }, style = MaterialTheme.typography.titleSmall)
                        Text(state.mark.source, style = MaterialTheme.typography.bodyMedium)
                        Text("First seen ${state.firstSeen}", color = RoomTheme.colors.textTertiary, style = MaterialTheme.typography.bodySmall)
                        // Only an https source is kept by the view model; without one there is no link.
                        val link = state.sourceRef
                        if (link != null) {
                            TextButton(onClick = { opener.openLink(link, "source") }) { Text("Open the source") }
                            opener.linkAt("source")?.let {
                                Text("Could not open $it", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                    4 -> {
                        Text("Evidence", Modifier.semantics { heading() }, style = MaterialTheme.typography.titleSmall)
                        if (state.evidence.isEmpty()) {
                            Text("The source lists no evidence for this claim.", color = RoomTheme.colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
                        }
                        for (line in state.evidence) {
                            Text(line.statement, style = MaterialTheme.typography.bodyMedium)
                            line.observed?.let { Text(it, color = RoomTheme.colors.textTertiary, style = MaterialTheme.typography.bodySmall) }
                            val reference = line.reference
                            if (reference != null) {
                                TextButton(onClick = { opener.openLink(reference, reference) }) { Text("Open the reference") }
                            }
                        }
                    }
                    else -> {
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
    }
}
