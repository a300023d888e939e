package app.entity

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.mapping.render
import app.prism.tasks.TaskDispatcher
import app.sync.DelegatedCallback
import app.ui.RoomTheme
import app.ui.SemanticsAndListLambda
import app.ui.Spacing
import androidx.compose.runtime.Composer
import app.ui.compose
import app.claims.LabelDetailContent

/** The entity pages: the detail route, its cards and sections, and the dispute row. */
object LabelScreens {

    /** The width every entity list and page item takes. */
    @JvmField
    val screenModifier: Modifier = Modifier.fillMaxWidth()

    /** The entity/{slug} route: the page for the entity the view model looked up. */
    @JvmStatic
    @Composable
    fun showDetailScreen(onBack: () -> Unit, viewModel: EntityViewModel) {
        val state by viewModel.state.collectAsState()
        showScreen(state, viewModel::load, onBack)
    }

    /**
     * The entities route: the label index with its search (the query is kept capped through the view
     * model's saved state, DelegatedCallback kind 25); a row opens its entity's page through [onOpen].
     */
    @JvmStatic
    @Composable
    fun showListScreen(onBack: () -> Unit, onOpen: (String) -> Unit, viewModel: EntityListViewModel) {
        val state by viewModel.uiState.collectAsState()
        val query by viewModel.query.collectAsState()
        val uriHandler = LocalUriHandler.current
        val dispute = remember(uriHandler) { LinkOpener(uriHandler::openUri) }
        val onSearch = remember(viewModel) { DelegatedCallback(viewModel, 25) }
        render(title = "Entities", onBack = onBack) {
            LazyColumn {
                entityListContent(state, query, viewModel::loadEntities, { onSearch(it) }, onOpen, dispute)
            }
        }
    }

    /** The entity page for [state]; links open through the platform's URI handler. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun showScreen(state: EntityScreenState, onRetry: () -> Unit, onBack: () -> Unit) {
        val uriHandler = LocalUriHandler.current
        val opener = remember(uriHandler) { LinkOpener(uriHandler::openUri) }
        val disputes = remember(uriHandler) { LinkOpener(uriHandler::openUri) }
        val title = (state as? ShownState)?.name ?: "Entity"
        render(title = title, onBack = onBack) {
            LazyColumn(content = SemanticsAndListLambda(state, onRetry, opener, disputes) as LazyListScope.() -> Unit)
        }
    }

    /** The claim's mark in one line: confidence, source, qualification and open disputes. */
    @JvmStatic
    @Composable
    fun showAppBar(mark: ClaimMark) {
        Text(
            text = markLines(mark).joinToString(" · "),
            color = RoomTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    /** [showAppBar] for callers in compiled form. */
    @JvmStatic
    @JvmName("showAppBarCompiled")
    @Suppress("UNUSED_PARAMETER")
    fun showAppBar(mark: ClaimMark, composer: Composer, changed: Int) = compose(composer) { showAppBar(mark) }

    /** The claim's mark, one numbered line each. */
    @JvmStatic
    @Composable
    fun showNumberedList(lines: ClaimMark) {
        Column {
            markLines(lines).forEachIndexed { index, line ->
                Text(
                    text = "${index + 1}. $line",
                    color = RoomTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    /** A titled list of plain lines. */
    @JvmStatic
    @Composable
    fun showTextSection(title: String, lines: ArrayList<String>, modifier: Modifier) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            Text(title, Modifier.semantics { heading() }, style = MaterialTheme.typography.titleSmall)
            for (line in lines) {
                Text(line, color = RoomTheme.colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }

    /** Why the entity carries its name, with the way to dispute it. */
    @JvmStatic
    @Composable
    fun showReasons(reasons: ArrayList<String>, opener: LinkOpener, slug: String, modifier: Modifier) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            showTextSection("Why this name", reasons, Modifier)
            EntityFormat.disputeLink(slug, null)?.let { disputeButton(opener, it, "reasons") }
        }
    }

    /** The dispute row: how to tell Prism a name is wrong. */
    @JvmStatic
    @Composable
    fun showMailSupport(opener: LinkOpener, modifier: Modifier) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            Text("Think a name is wrong?", Modifier.semantics { heading() }, style = MaterialTheme.typography.titleSmall)
            Text(
                "A dispute is read by a person against the source. The name stays, marked, until it is settled.",
                color = RoomTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // TaskDispatcher kind 7 opens the support mail through the opener, kept under "mail".
            TextButton(onClick = { TaskDispatcher(7, opener)() }) { Text("Write to support about a label") }
            opener.linkAt("mail")?.let {
                Text("Could not open $it", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    /** Shown when the dispute page could not be opened. */
    @JvmStatic
    @Composable
    fun showFormError(modifier: Modifier) {
        Text(
            text = "The dispute page did not open. Try again, or open it from a browser.",
            modifier = modifier,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /** The entity's claim card: its mark, the confidence bar and the basis of the claim. */
    @JvmStatic
    @Composable
    internal fun showEntityCard(state: ShownState, modifier: Modifier) {
        Card(modifier) {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // The confidence block is the first-commit label detail's (its label, bar, note, mark and reasons).
                val track = RoomTheme.colors.textTertiary
                val fill = RoomTheme.colors.accent.fill
                LabelDetailContent(state, track.value.toLong(), fill.value.toLong(), 1)(this)
                if (state.disclosure.isNotBlank()) {
                    Text(state.disclosure, color = RoomTheme.colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }

    @Composable
    private fun disputeButton(opener: LinkOpener, link: String, at: String) {
        Row {
            TextButton(onClick = { opener.openLink(link, at) }) { Text("Dispute this name") }
        }
        // The opener keeps a link it could not open against this card, so it can be read out.
        opener.linkAt(at)?.let {
            Text("Could not open $it", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }

    private fun markLines(mark: ClaimMark): List<String> = listOfNotNull(
        mark.confidence,
        mark.source,
        "Qualified".takeIf { mark.qualified },
        mark.disputes,
    )

    /** [showEntityCard] for callers in compiled form. */
    @JvmStatic
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun showEntityCard(state: ShownState, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { showEntityCard(state, modifier) }
}

/** One row of the entity list; tapping it opens the entity's page. */
@Composable
internal fun EntityRowItem(row: EntityRow, onClick: () -> Unit) {
    Column(
        LabelScreens.screenModifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        Text(row.name, color = RoomTheme.colors.textPrimary, style = MaterialTheme.typography.titleSmall)
        Text(row.meta, color = RoomTheme.colors.textTertiary, style = MaterialTheme.typography.bodySmall)
        LabelScreens.showAppBar(row.mark)
        if (row.disclosure.isNotBlank()) {
            Text(row.disclosure, color = RoomTheme.colors.textSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 4)
        }
    }
}
