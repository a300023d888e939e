/*
 * Maps a severity string, case-insensitively, to an accent color and to a claim status. Null or
 * unknown values give the normal accent and Live.
 */
package app.mapping

import androidx.compose.runtime.Composable
import app.ui.AccentColors
import app.ui.ClaimStatus
import app.ui.RoomTheme

@Composable fun severityColor(severity: String?): AccentColors = when (severity?.lowercase()) { "high" -> RoomTheme.currentScheme().highAccent; "medium", "elevated" -> RoomTheme.currentScheme().raisedAccent; else -> RoomTheme.currentScheme().normalAccent }
/**
 * Medium and elevated share a color above but map to different statuses here.
 */
fun parseSeverity(severity: String?): ClaimStatus = when (severity?.lowercase()) { "high" -> ClaimStatus.Down; "elevated" -> ClaimStatus.Watch; "medium" -> ClaimStatus.Neutral; else -> ClaimStatus.Live }
