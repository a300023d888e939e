/*
 * Renders one small screen piece chosen by an integer kind, and each piece triggers the single
 * action it is given. The scope argument is used only by the list kind, which needs the enclosing
 * screen's padding. The top-level function picks between the label index entry and the scanner
 * button, depending on which callback is present.
 */
package app.market

import app.mapping.LabelsSection
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.screens.ScreenListContent
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Spacing
import app.ui.components.ListItem
import app.uikit.UiSupport

/** Small pieces of content picked by [kind]; each one acts through [action]. */
class SectionContent(val kind: Int, val action: () -> Unit) {

    @Composable
    operator fun invoke(scope: Any?) {
        // Kinds 0 to 5 each map to a fixed piece; any other value, such as 6 or -1, falls through
        // to the alerts entry.
        when (kind) {
            0 -> LabelsSection(action, modifier = withScreenPadding(Modifier))

            1 -> ListItem(
                label = "Entities and labels",
                subtitle = "Every name Prism puts on an address, with its confidence",
                onClick = action,
                clickLabel = "Open the label index",
            )

            2 -> ScannerEntry(action)

            // Here the scope is the padding handed down by the enclosing screen.
            3 -> LazyColumn(
                contentPadding = scope as PaddingValues,
                verticalArrangement = Arrangement.spacedBy(Spacing.large),
                content = remember(action) { ScreenListContent(2, action) },
            )

            4 -> UiSupport.ActionButton(
                "Open the scanner", action, Modifier.fillMaxWidth(),
                icon = Icons.Outlined.QrCodeScanner,
            )

            5 -> UiSupport.ActionButton(
                "Rules", action, Modifier.padding(end = Spacing.medium),
                style = ButtonStyle.Ghost,
                size = ButtonSize.Small,
                contentDescription = "Open your alert rules",
            )

            else -> SentinelAlertsEntry(action)
        }
    }
}

/**
 * The entries by the names the screens call them with: [onOpen] opens the label index (kind 1),
 * [onScanAddress] opens the scanner (kind 4).
 */
@Composable
fun SectionContent(onOpen: (() -> Unit)? = null, onScanAddress: (() -> Unit)? = null) {
    // When both callbacks are given, the scanner button wins; when neither is given, nothing is
    // drawn. Passing a null scope works because kinds 1 and 4 never read it.
    if (onScanAddress != null) SectionContent(4, onScanAddress)(null) else if (onOpen != null) SectionContent(1, onOpen)(null)
}
