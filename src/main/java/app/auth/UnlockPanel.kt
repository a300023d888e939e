package app.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.view.AppButton
import app.theme.AppTheme
import app.ui.AppTypography
import app.ui.ButtonStyle
import app.ui.Spacing

/**
 * Shown instead of the sign-in form while the signed-in session waits for the screen lock: what
 * happened last ([message], if any), unlock, or give up on this sign-in.
 */
@Composable
fun UnlockPanel(message: String?, onUnlock: () -> Unit, onCancel: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        Text(
            text = "Unlock to finish signing in. Your session is kept in a key that needs your screen lock.",
            color = AppTheme.colors.textSecondary,
            style = AppTypography.body,
        )
        if (message != null) {
            Text(text = message, color = AppTheme.colors.textPrimary, style = AppTypography.body)
        }
        AppButton(text = "Unlock", onClick = onUnlock, modifier = Modifier.fillMaxWidth())
        AppButton(text = "Cancel", onClick = onCancel, modifier = Modifier.fillMaxWidth(), variant = ButtonStyle.Ghost)
    }
}
