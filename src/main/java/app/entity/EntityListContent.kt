/*
 * Turns a lookup state into lazy list items. The intro and dispute rows bracket every state, and
 * only the loaded state gets the search field and sections. Loaded rows are filtered by the query,
 * then bucketed by source kind in the order of EntityFormat.sourceKindInfo, with unrecognised
 * kinds collected into a final "Other sources" section. Item keys come from section titles and row
 * slugs.
 */
package app.entity

import app.chart.nameSearchFieldItem
import app.chart.noNameMatchItem
import app.mapping.showRetryError
import app.theme.ContentLambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import java.util.Locale

/**
 * The entity list: intro, then the content for the lookup state (for
 * loaded rows a search box, a count and one titled section per source
 * kind, then any other kind), then the dispute row.
 */
internal fun LazyListScope.entityListContent(
    state: LookupState,
    query: String,
    onRetry: () -> Unit,
    onSearch: (String) -> Unit,
    onItemClick: (String) -> Unit,
    dispute: LinkOpener,
) {
    // The intro is emitted before the state branch, so it shows in every state, including loading
    // and failure.
    item(key = "intro") { ListItemContent.CLAIM_NOTE.showList() }

    when (state) {
        LookupState.Loading -> item(key = "loading") {
            LabelStatusItem("Loading the label index…", danger = false)
        }
        LookupState.Missing -> item(key = "missing") {
            LabelStatusItem(
                text = "No labelled addresses. The index is published as data " +
                    "changes; an empty index is different from a failed check.",
                danger = false,
            )
        }
        is LookupState.Failed -> item(key = "failed") {
            // Failed and Unavailable render the same retry error that calls onRetry. They differ
            // only in the heading and in which field supplies the sentence.
            showRetryError("Labels did not load", state.reason, onRetry, LabelScreens.screenModifier)
        }
        is LookupState.Unavailable -> item(key = "unavailable") {
            showRetryError("Labels are unavailable", state.sentence, onRetry, LabelScreens.screenModifier)
        }
        LookupState.Empty -> item(key = "empty") {
            LabelStatusItem(
                text = "The index has no labels yet, so no addresses returned. " +
                    "If you have heard of a wallet that appears, search it above once it does.",
                danger = false,
            )
        }
        is LookupState.Loaded -> {
            // The search field exists only once rows have loaded, so a query cannot be typed while
            // loading or after a failure.
            nameSearchFieldItem(query, onSearch)
            item(key = "count") {
                // The count row is handed the whole loaded state, not the filtered rows.
                ContentLambda(7, state)(null)
            }

            // The query is trimmed and lower-cased; the address is matched as typed.
            val needle = query.trim().lowercase(Locale.US)
            // An empty needle keeps every row. The slug is compared as stored against the
            // lower-cased needle; the meta line carries the kind.
            val filtered = state.entities.filter {
                val row = it.row
                // For example, query " Bin " becomes needle "bin" and matches a row named
                // "Binance" through its lower-cased name. A slug containing capitals is never
                // lower-cased and cannot match through the slug.
                needle.isEmpty() ||
                    row.name.lowercase(Locale.US).contains(needle) ||
                    row.slug.contains(needle) ||
                    row.meta.lowercase(Locale.US).contains(needle)
            }

            // Group by source kind, in the fixed order of EntityFormat.sourceKindInfo.
            val known = EntityFormat.sourceKindInfo
            // A set of the four known kinds, used to pick out rows for the "Other sources" bucket.
            val knownKinds = known.map { it.first }.toSet()

            // mapNotNull drops any known kind with no matching rows, so no empty section is ever
            // emitted.
            val grouped = known.mapNotNull { (kind, title, note) ->
                val rows = filtered.filter { it.sourceKind == kind }.map { it.row }
                if (rows.isEmpty()) null else EntitySection(title, note, rows)
            }
            // Rows whose source kind is none of the known four land here. The result is null when
            // there are none.
            val unknownKind = filtered
                .filter { it.sourceKind !in knownKinds }
                .map { it.row }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    EntitySection(
                        title = "Other sources",
                        note = "A source this app does not know yet. The server's confidence stands.",
                        rows = it,
                    )
                }

            // "Other sources" is always appended after the known kinds.
            val sections = grouped + listOfNotNull(unknownKind)

            // Every filtered row falls into exactly one section, so sections is empty only when
            // nothing passed the filter.
            if (sections.isEmpty()) {
                noNameMatchItem(query, onSearch)
            }

            // Each section emits a header, a note, then one item per row, keyed by title and slug.
            sections.forEach { section ->
                item(key = "head-${section.title}") { SectionItem(section) }
                item(key = "note-${section.title}") { SectionNoteItem(section) }
                items(
                    items = section.rows,
                    key = { row -> "row-${row.slug}" },
                ) { row ->
                    EntityRowItem(
                        row = row,
                        onClick = { onItemClick(row.slug) },
                    )
                }
            }
        }
    }

    // The dispute row closes the list in every state.
    item(key = "dispute") { LabelScreens.showMailSupport(dispute, LabelScreens.screenModifier) }
}
