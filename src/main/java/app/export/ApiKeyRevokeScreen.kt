/*
 * Lists the active API keys from an AlertResult, one row per key, each with a Revoke button, and
 * puts every revocation behind a confirmation dialog. The key waiting for confirmation is kept in
 * remembered state. A row's button sets it, and the dialog shows while it is non-null. Confirming
 * calls onRevoke and then clears it, while dismissing only clears it. SectionLabel is a separate
 * padded footnote label.
 */
package app.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dashboard.ApiKey
import app.dashboard.ApiKeyBoard
import app.desk.Confirmation
import app.desk.ConfirmationDialog
import app.quote.AlertResult
import app.quote.Loaded
import app.time.ago
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.components.AppComponents
import app.uikit.UiSupport
import java.time.Instant

// Active keys, with a Revoke action that asks first — revoking is immediate and can't be undone.
@Composable
fun ApiKeysContent(keys: AlertResult, now: Instant, onRevoke: (ApiKey) -> Unit) {
    // Null means no dialog is shown. remember keeps the chosen key across the recomposition that
    // this very assignment triggers, so the dialog can appear.
    var revoking by remember { mutableStateOf<ApiKey?>(null) }
    // Anything other than a Loaded whose value is an ApiKeyBoard gives a null board, and then the
    // section has no subtitle and no rows. The generic cast alone is unchecked, so the trailing
    // as? is what confirms the value's type.
    val board = (keys as? Loaded<ApiKeyBoard>)?.value as? ApiKeyBoard
    // With a limit the subtitle reads like "3 of 10", and without one like "3 live", where 3 is
    // used.
    AppComponents.Section(
        title = "API keys",
        modifier = Modifier.fillMaxWidth(),
        subtitle =
            board?.let { b ->
                b.limit?.let { "${b.used} of $it" } ?: "${b.used} live"
            },
    ) {
        // Only activeKeys() get rows. Each row's lambda captures its own key, so a tap records
        // exactly that key for the dialog.
        board?.activeKeys()?.forEach { key -> ApiKeyRow(key, now) { revoking = key } }
    }
    // onRevoke runs before revoking is reset, so the caller receives the key while the dialog is
    // still composed.
    revoking?.let { key ->
        ConfirmationDialog(
            confirmation =
                Confirmation(
                    title = "Revoke ${key.name}?",
                    lines =
                        listOf(
                            "Anything using ${key.prefix}… stops working immediately.",
                            "This cannot be undone, and a new key has to be made on the web.",
                        ),
                    action = "Revoke",
                    dismissAction = "Keep",
                ),
            onConfirm = {
                onRevoke(key)
                revoking = null
            },
            onDismiss = { revoking = null },
        )
    }
}

/**
 * Draws one key as a row: name and prefix on the first line, usage and last use below them, and a
 * trailing Revoke button that only forwards the tap to onRevoke.
 */
@Composable
fun ApiKeyRow(key: ApiKey, now: Instant, onRevoke: () -> Unit) {
    val roles = RoomTheme.scheme
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .heightIn(min = 56.dp)
                .padding(horizontal = Spacing.edge, vertical = Spacing.rowVertical),
        horizontalArrangement = Arrangement.spacedBy(Spacing.rowGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier =
                Modifier.weight(1f).semantics {
                    // Screen readers get one combined phrase, the name followed by either the time
                    // since last use or "never used", in place of the separate visible texts.
                    contentDescription =
                        key.lastUsedAt?.let { "${key.name}, last used ${ago(it, now)}" }
                            ?: "${key.name}, never used"
                },
            verticalArrangement = Arrangement.spacedBy(Spacing.lineGap),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.inlineGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight with fill = false lets the name take only the width it needs and
                // ellipsize on one line, which keeps the prefix beside it visible.
                Text(
                    key.name,
                    modifier = Modifier.weight(1f, fill = false),
                    color = roles.ink,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TabularTextStyles.titleStyle,
                )
                Text(key.prefix, color = roles.inkFaint, style = TabularTextStyles.monoStyle)
            }
            // Both this caption and the content description fall back to "never used" when
            // lastUsedAt is null.
            val used = key.lastUsedAt?.let { "last used ${ago(it, now)}" } ?: "never used"
            val limit = key.usageLimit
            // The colour is danger once usageCount reaches usageLimit (for example 100 of 100),
            // softer ink when idleDays is above zero, and plain ink otherwise. A null limit never
            // produces danger.
            Text(
                "${key.describeUsage()} · $used",
                color =
                    if (limit != null && key.usageCount >= limit) {
                        roles.status.danger
                    } else if (key.idleDays > 0) {
                        roles.inkSoft
                    } else {
                        roles.ink
                    },
                style = TabularTextStyles.captionStyle,
            )
        }
        // The button passes no key; which key gets revoked comes from the lambda that
        // ApiKeysContent supplies.
        UiSupport.drawTextButton(
            "Revoke",
            onRevoke,
            style = ButtonStyle.Destructive,
            size = ButtonSize.Small,
            contentDescription = "Revoke ${key.name}",
        )
    }
}

@Composable
fun SectionLabel(text: String) {
    // Padded by Spacing.edge both horizontally and vertically, in soft ink.
    val roles = RoomTheme.scheme
    Text(
        text,
        style = TabularTextStyles.footnoteStyle,
        color = roles.inkSoft,
        modifier = Modifier.padding(horizontal = Spacing.edge, vertical = Spacing.edge),
    )
}
