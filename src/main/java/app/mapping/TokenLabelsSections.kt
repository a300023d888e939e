/*
 * Composable sections for a token screen, compiled into the JVM class TokenLabelsSections. One
 * wraps a "Labels" section in a full-width column, and the other draws a full-width "More on this
 * token" section. Both hand their callbacks on to the section content.
 */
@file:JvmName("TokenLabelsSections")

package app.mapping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.market.CardContentLambda
import app.market.SectionContent
import app.ui.components.AppComponents

@Composable
fun LabelsSection(
    onOpen: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier.fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The section gets a fresh full-width Modifier, so the caller's modifier only shapes the
        // surrounding column.
        AppComponents.Section("Labels", Modifier.fillMaxWidth(), content = { SectionContent(onOpen) })
    }
}

@Composable
fun MoreOnTokenSection(
    onOpenLabels: () -> Unit,
    historyAction: () -> Unit,
    modifier: Modifier
) {
    AppComponents.Section(
        "More on this token",
        modifier.fillMaxWidth(),
        content = { CardContentLambda(onOpenLabels, historyAction) }
    )
}
