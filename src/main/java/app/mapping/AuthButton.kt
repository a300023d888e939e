package app.mapping

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The sign-in button whose restart lambda app.ui's MultiModeInvoker (kind 2) holds, written from its
 * arguments: it signs in on a tap while [enabled].
 */
@Composable
fun authButton(enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text("Sign in") }
}
