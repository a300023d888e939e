package app.entity

import app.mapping.showNotServedYet
import app.mapping.showSpacer
import app.mapping.drawText
import androidx.compose.runtime.Composable
import app.ui.components.AppComponents

/** The fixed item bodies of the label index and entity lists, picked by kind. */
class ListItemContent(
    private val kind: Int,
) {
    @Composable
    fun showList() {
        // Kinds match the constants below. Any value outside 0 to 5 shows the not-found card, and
        // that is how NOT_FOUND's 6 lands there.
        when (kind) {
            // The note is cut off after four lines.
            0 ->
                drawText(
                    text = "Each name is a claim with a confidence and a source. The confidence comes from the source, not from anyone's say so.",
                    modifier = screenModifier,
                    maxLines = 4,
                )
            // The loading note draws only a spacer, with no text.
            1 -> showSpacer(screenModifier)
            2 -> showNotServedYet("the label index", screenModifier)
            3 ->
                AppComponents.InfoCard(
                    title = "No names are published yet",
                    body =
                        "The store is reachable and holds nothing a reader may see. " +
                            "That is a true empty list, not a failure to load one.",
                    modifier = screenModifier,
                )
            // The entity loading note is drawn the same way as the label index loading note.
            4 -> showSpacer(screenModifier)
            5 -> showNotServedYet("entity pages", screenModifier)
            else ->
                AppComponents.InfoCard(
                    title = "No entity by that name",
                    body = "Prism holds no published name for this link. It may have been withheld or renamed.",
                    modifier = screenModifier,
                )
        }
    }

    /**
     * Each constant fixes its kind, so the same constant always draws the same body.
     */
    companion object {
        /** The claim note under the list header. */
        val CLAIM_NOTE: ListItemContent = ListItemContent(0)

        /** The label index loading note. */
        val LOADING: ListItemContent = ListItemContent(1)

        /** The label index not served yet note. */
        val NOT_SERVED: ListItemContent = ListItemContent(2)

        /** The note for an empty label index. */
        val NO_NAMES: ListItemContent = ListItemContent(3)

        /** The entity page loading note. */
        val ENTITY_LOADING: ListItemContent = ListItemContent(4)

        /** The entity pages not served yet note. */
        val ENTITY_NOT_SERVED: ListItemContent = ListItemContent(5)

        /** The entity not-found note. */
        val NOT_FOUND: ListItemContent = ListItemContent(6)
    }
}
