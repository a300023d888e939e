/*
 * Adds three lazy list items for a loaded label: the header, the source card and the evidence
 * card. Each item casts state to LabelDetailLoaded inside its own composition. Any other state
 * therefore throws ClassCastException when that item composes, not when this function is called.
 * The source card reads openSource and noticeFor from the view model, and the evidence card hands
 * the list and view model to EvidenceList.
 */
package app.entity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.ui.Spacing
import app.ui.RoomTheme
import app.ui.TextStyles
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.components.ActionButton
import app.ui.components.VoltageCard
import app.uikit.HintText

/**
 * The label detail items: the header, the source card (name, detail line and the link to the
 * source) and the evidence card.
 */
internal fun LazyListScope.sourceSectionContent(
  state: LabelDetailState,
  viewModel: LabelDetailViewModel,
) {
  item {
    LabelHeader(state as LabelDetailLoaded, viewModel, SectionModifier.padding(top = Spacing.md))
  }
  item {
    VoltageCard(SectionModifier.fillMaxWidth()) {
      SectionHeader("Source")
      val loaded = state as LabelDetailLoaded
      Text(
        loaded.source.name,
        modifier = Modifier.padding(top = Spacing.sm),
        color = RoomTheme.colors.textPrimary,
        style = TextStyles.body,
      )
      val detail = loaded.sourceDetail
      // The detail line only shows when it says more than the source name.
      if (!detail.isBlank() && !detail.equals(loaded.source.name, ignoreCase = true)) {
        Text(
          loaded.sourceDetail,
          modifier = Modifier.padding(top = Spacing.xs),
          color = RoomTheme.colors.textSecondary,
          style = TextStyles.caption,
        )
      }
      val url = loaded.sourceUrl
      // The button and any notice appear only when a URL exists. Without one, the card shows just
      // the name and detail.
      if (url != null) {
        ActionButton(
          "Open the source",
          { viewModel.openSource(url) },
          Modifier.padding(top = Spacing.md),
          ButtonStyle.Outline,
          ButtonSize.Small,
        )
        // The notice is looked up under the "source" key and shown below the button.
        val notice = viewModel.noticeFor("source")
        if (notice != null) {
          SourceNotice(notice, Modifier.padding(top = Spacing.sm))
        }
      }
    }
  }
  item {
    VoltageCard(SectionModifier.fillMaxWidth()) {
      SectionHeader("Evidence")
      val loaded = state as LabelDetailLoaded
      // An empty evidence list shows a three-line hint instead of an empty EvidenceList.
      if (loaded.evidence.isEmpty()) {
        HintText(
          "The source lists no evidence for this label.",
          Modifier.padding(top = Spacing.sm),
          maxLines = 3,
        )
      } else {
        EvidenceList(loaded.evidence, viewModel, Modifier.padding(top = Spacing.sm))
      }
    }
  }
}
