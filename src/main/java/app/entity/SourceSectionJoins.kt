package app.entity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TextStyles
import app.ui.components.ActionButton
import app.ui.components.AppComponents

/*
 * What the first-commit `sourceSectionContent` (SourceSectionContent.kt, the label detail items)
 * calls, joined to the entity page: its loaded label is the page's ShownState and its view model
 * the page's LinkOpener, which opens a link and keeps the one it could not open against its card.
 */

/** The source of a shown label: [name] is the mark's source title. */
internal class LabelSource(val name: String)

/** The source's title, as the claim mark words it ("Hand checked against a public source", ...). */
internal val ShownState.source: LabelSource get() = LabelSource(mark.source)

/** What EntityFormat.sourceKindInfo says of the source under that title; empty where it says nothing. */
internal val ShownState.sourceDetail: String
    get() = EntityFormat.sourceKindInfo.firstOrNull { it.second == mark.source }?.third.orEmpty()

/** The https link of the source, if the claim gave one. */
internal val ShownState.sourceUrl: String? get() = sourceRef

/** Opens the source's link from the "source" card. */
internal fun LinkOpener.openSource(url: String) = openLink(url, "source")

/** The link that could not be opened from the card [at], if any. */
internal fun LinkOpener.noticeFor(at: String): String? = linkAt(at)

/** The modifier of the page's sections (LabelScreens.screenModifier, as the page's other items). */
internal val SectionModifier: Modifier get() = LabelScreens.screenModifier

@Composable
internal fun SectionHeader(title: String) = AppComponents.SectionHeader(title)

/** The label's header: its kind above its name. */
@Composable
internal fun LabelHeader(state: ShownState, viewModel: LinkOpener, modifier: Modifier) {
    Column(modifier) {
        Text(state.kind, color = RoomTheme.colors.textSecondary, style = TextStyles.caption)
        Text(state.name, color = RoomTheme.colors.textPrimary, style = TextStyles.body)
    }
}

/** The link [notice] that could not be opened. */
@Composable
internal fun SourceNotice(notice: String, modifier: Modifier) {
    Text("Could not open $notice", modifier, color = MaterialTheme.colorScheme.error, style = TextStyles.caption)
}

/** The evidence lines: each statement, when it was observed, and the way to its reference. */
@Composable
internal fun EvidenceList(evidence: List<EvidenceLine>, viewModel: LinkOpener, modifier: Modifier) {
    Column(modifier) {
        for (line in evidence) {
            Text(line.statement, color = RoomTheme.colors.textPrimary, style = TextStyles.body)
            line.observed?.let {
                Text(it, color = RoomTheme.colors.textTertiary, style = TextStyles.caption)
            }
            val reference = line.reference
            if (reference != null) {
                ActionButton(
                    "Open the reference",
                    { viewModel.openLink(reference, reference) },
                    Modifier.padding(top = Spacing.xs),
                    ButtonStyle.Outline,
                    ButtonSize.Small,
                )
            }
        }
    }
}

/**
 * The items that `sourceSectionContent` puts in a list, kept in order, so that the entity page's
 * own "source" and "evidence" items (SourceSectionContent kinds 2 and 4) draw its source and
 * evidence cards (its items 1 and 2).
 */
internal class LabelDetailItems(state: ShownState, opener: LinkOpener) : LazyListScope {
    val items = ArrayList<@Composable LazyItemScope.() -> Unit>()

    init {
        sourceSectionContent(state, opener)
    }

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        items.add(content)
    }

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    ) {
        for (index in 0 until count) items.add { itemContent(index) }
    }
}
