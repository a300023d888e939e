/*
 * Draws one alert as a tappable sheet row with an optional handle, a colour stripe, the body text,
 * a headline column and a trailing dismiss control. A tap on the row opens the alert when it has a
 * deep link, and otherwise dismisses it. The entry's freshness, observation time and provider are
 * folded into an AlertResult, which SourceLine renders under the headline. The caller supplies the
 * colours and both callbacks; this code keeps no state.
 */
package app.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.dashboard.TapeKind as AlertKind
import app.dashboard.Freshness
import app.dashboard.TapeEntry
import app.quote.AlertResult
import app.ui.Dimens
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.VoltageRoles
import app.ui.components.IconAction
import com.ixrerio.world.design.ReadingText
import app.ui.components.SheetHandle
import app.ui.components.SourceLine
import app.ui.components.pressable
import java.time.Instant

@Composable
fun AlertSheetContent(
    alert: TapeEntry,
    body: String,
    alertTime: Instant,
    style: VoltageRoles,
    resting: Color,
    showHandle: Boolean,
    onOpen: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (showHandle) {
        SheetHandle()
    }
    // The row's accessibility label follows the same deepLink test as the click handler, so what
    // is announced matches what a tap does: an entry with line "Rate up" and a link reads "Open
    // Rate up".
    val label = if (alert.deepLink != null) "Open ${alert.line}" else "Dismiss ${alert.line}"
    Row(
        Modifier
            .fillMaxWidth()
            .pressable(label, onClick = { if (alert.deepLink != null) onOpen() else onDismiss() })
            .padding(
                start = Spacing.gutter,
                top = Spacing.spaceDouble,
                end = Spacing.spaceSingle,
                bottom = Spacing.spaceDouble,
            ),
        horizontalArrangement = Arrangement.spacedBy(Spacing.spaceDouble),
        verticalAlignment = Alignment.Top,
    ) {
        // Colour stripe marking the alert row.
        Spacer(
            Modifier
                .padding(top = Spacing.spaceHalf)
                .width(Dimens.stripeWidth)
                .height(36.dp)
                .background(resting, RectangleShape),
        )
        // The body sits between the stripe and the headline column, in the timestamp style and
        // soft ink; the half-space top padding matches the stripe's.
        ReadingText(
            body,
            modifier = Modifier.padding(top = Spacing.spaceHalf),
            color = style.inkSoft,
            style = TabularTextStyles.timestamp,
        )
        // weight(1f) gives this column the width left after the fixed parts, which keeps the
        // dismiss control at the row's end. clearAndSetSemantics replaces the children's
        // semantics, so a screen reader hears only "body, line" and not the kind label or the
        // source line.
        Column(
            Modifier
                .weight(1f)
                .clearAndSetSemantics { contentDescription = "$body, ${alert.line}" },
            verticalArrangement = Arrangement.spacedBy(Spacing.lineGap),
        ) {
            ReadingText(
                alert.line,
                color = style.ink,
                style = TabularTextStyles.rowHeadline,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.spaceOneAndHalf),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This when has no else branch, so it must cover every AlertKind value; adding a
                // kind will not compile until it gets a label here.
                ReadingText(
                    when (alert.kind) {
                        AlertKind.AlertFired -> "ALERT"
                        AlertKind.Abnormality -> "UNUSUAL"
                        AlertKind.Movement -> "MOVED"
                        AlertKind.Silence -> "QUIET"
                    },
                    color = style.inkSoft,
                    maxLines = 1,
                    style = TabularTextStyles.kindLabel,
                )
                // When observedAt is null the entry's own time is used, and a null provider is
                // shown as "this phone".
                val observed = alert.observedAt ?: alert.at
                val provider = alert.provider ?: "this phone"
                // An Unavailable entry still carries a Cached result built from the same alert,
                // time and provider, alongside the "not updating" text.
                val state = when (alert.freshness) {
                    Freshness.Live -> AlertResult.Live(alert, observed, provider)
                    Freshness.Unavailable -> {
                        AlertResult.Unavailable(
                            "not updating",
                            AlertResult.Cached(alert, observed, provider),
                        )
                    }
                    Freshness.Cached -> AlertResult.Cached(alert, observed, provider)
                }
                SourceLine(state)
            }
        }
        // Silence rows get no close button, but a tap on the row still dismisses them when they
        // have no deep link.
        if (alert.kind != AlertKind.Silence) {
            IconAction(
                Icons.Outlined.Close,
                "Dismiss ${alert.line}",
                onDismiss,
                tint = style.inkSoft,
            )
        } else {
            // Keeps the row aligned when there is nothing to dismiss.
            Box(Modifier.width(48.dp))
        }
    }
}
