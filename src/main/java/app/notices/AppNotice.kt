package app.notices

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.AppTheme
import app.ui.AppTypography

/** An app-wide notice for top-level screens to show; null when there is none. */
val LocalAppNotice = staticCompositionLocalOf<String?> { null }

/** Shows the app-wide notice as a line of text. */
@Composable
fun AppNoticeBanner(notice: String) {
    Text(text = notice, color = AppTheme.colors.textSecondary, style = AppTypography.body)
}
