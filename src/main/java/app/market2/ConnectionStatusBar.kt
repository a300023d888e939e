/*
 * Shows one connection status label followed by the snapshot's generation time. When
 * LocalDesign.current is false, only "Offline" is shown as the status. Otherwise the first
 * matching case wins: demo mode, then a Live reading, then a Cached reading, and anything else
 * shows "Not updating". The timestamp label is drawn in every case, formatted in the device's
 * default time zone.
 */
package app.market2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MonitorHeart
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.runtime.Composable
import app.dashboard.PrismSnapshot
import app.main.LocalDesign
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.ui.ClaimStatus
import app.ui.components.IconText
import app.util.StoreFunctions
import java.time.ZoneId

@Composable
internal fun ConnectionStatusBar(
    demoMode: Boolean,
    reading: AlertResult,
    snapshot: PrismSnapshot,
) {
    if (!LocalDesign.current) {
        IconText(text = "Offline", status = ClaimStatus.Watch)
    } else {
        // Demo mode is checked before the reading type, so a Live reading in demo mode still shows
        // "Demo data".
        when {
            demoMode -> IconText(
                text = "Demo data",
                icon = StoreFunctions.demoIcon(),
                status = ClaimStatus.Watch,
            )
            reading is Live -> IconText(
                text = "Live provider data",
                icon = Icons.Outlined.MonitorHeart,
                status = ClaimStatus.Live,
            )
            reading is Cached -> IconText(
                text = "Cached reading",
                status = ClaimStatus.Watch,
            )
            else -> IconText(
                text = "Not updating",
                status = ClaimStatus.Down,
            )
        }
    }
    IconText(
        text = StoreFunctions.formatTime(snapshot.generatedAt, ZoneId.systemDefault()),
        icon = Icons.Outlined.Schedule,
    )
}
