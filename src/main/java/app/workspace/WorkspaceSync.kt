package app.workspace

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.model.Workspace
import app.status.ConnectionStatus
import app.time.formatRelative
import app.ui.Feedback
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import com.ixrerio.world.design.DemoModeLocal
import com.ixrerio.world.design.StatusCaption
import com.ixrerio.world.design.statusCaption

/** Syncs and searches a workspace. */
interface WorkspaceController {
    fun refresh(workspace: Workspace)
    fun search(workspace: Workspace, query: String, feedback: Feedback)
}

/** When the workspace last synced and where its figures stand, with a refresh action (off while [syncing]). */
@Composable
fun SyncStatusRow(
    syncedAt: java.time.Instant?,
    syncing: Boolean,
    status: ConnectionStatus,
    now: java.time.Instant,
    onRefresh: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            when {
                syncing -> "Syncing…"
                syncedAt == null -> "Not synced yet"
                else -> "Synced " + formatRelative(syncedAt, now)
            },
            Modifier.weight(1f),
            color = RoomTheme.currentScheme().textMuted,
            style = TabularTextStyles.captionStyle,
        )
        StatusCaption(statusCaption(status, DemoModeLocal.current))
        TextButton(onClick = onRefresh, enabled = !syncing) { Text("Refresh") }
    }
}
