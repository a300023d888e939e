package app.matches

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.dashboard.ProviderReadiness
import app.ui.RoomTheme

/** Under a matched provider's row (SourceListContent's match list): how ready the provider is. */
@Composable
fun MatchDetail(match: ProviderReadiness) {
    Text(match.readiness, color = RoomTheme.colors.textSecondary)
}
