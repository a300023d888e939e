package app.pools

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.TextComposables

/** A bordered card holding one pool or one section of the pools screen. */
@Composable
internal fun PanelCard(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier) {
        Column(Modifier.padding(Spacing.medium), content = content)
    }
}

/** A section heading inside the pools screen. */
@Composable
internal fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.semantics { heading() },
        color = RoomTheme.colors.text,
        style = TabularTextStyles.headlineSmall,
    )
}

/** The gap above the first pool row. */
@Composable
internal fun ScreenSpacer(modifier: Modifier) {
    Spacer(modifier.height(Spacing.small))
}

/** A read that failed or is unavailable: heading, message and a retry action. */
@Composable
internal fun ErrorMessage(heading: String, message: String, onRetry: () -> Unit, modifier: Modifier) {
    PanelCard(modifier.fillMaxWidth()) {
        SectionTitle(heading)
        Text(text = message, color = RoomTheme.colors.textMuted, style = TabularTextStyles.bodyMedium)
        TextButton(onClick = onRetry) { Text("Try again") }
    }
}

/** An explanation with no retry, such as a token with no pools. */
@Composable
internal fun InfoCard(heading: String, body: String, modifier: Modifier) {
    PanelCard(modifier.fillMaxWidth()) {
        SectionTitle(heading)
        Text(text = body, color = RoomTheme.colors.textMuted, style = TabularTextStyles.bodyMedium)
    }
}

/** A section this app does not serve yet, named so its absence is said rather than hidden. */
@Composable
internal fun NotServedYet(heading: String, modifier: Modifier) {
    PanelCard(modifier.fillMaxWidth()) {
        TextComposables.labelText(heading)
        Text(
            text = "Not served yet.",
            color = RoomTheme.colors.textMuted,
            style = TabularTextStyles.bodyMedium,
        )
    }
}
