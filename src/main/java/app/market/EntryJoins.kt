package app.market

import androidx.compose.runtime.Composable
import app.scanner.scanAddressTool
import app.ui.components.ListItem

/*
 * The entries SectionContent kinds 2 and the last show, under the names it calls them by.
 */

/** The scanner's card: what it does, and the button that opens it. */
@Composable
fun ScannerEntry(onScan: () -> Unit) = scanAddressTool(onScan)

/** The row that opens the Sentinel alerts. */
@Composable
fun SentinelAlertsEntry(onOpen: () -> Unit) = ListItem(
    label = "Sentinel alerts",
    subtitle = "What Sentinel raised on the addresses you watch",
    onClick = onOpen,
    clickLabel = "Open the alerts",
)
