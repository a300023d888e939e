/*
 * Lays out itemCount items in rows of equal-width columns that fit the available width. Content
 * reads maxWidth from the caller's BoxWithConstraintsScope, picks a column count, splits the item
 * indices into rows of that size and calls itemContent once per index with a weighted modifier.
 */
package app.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.uikit.drawBoxContainer

internal class AdaptiveColumnsContent(
    private val itemCount: Int,
    private val minItemWidth: Dp,
    private val spacing: Dp,
    private val itemContent: @Composable (Int, Modifier) -> Unit,
) {
    @Composable fun Content(scope: BoxWithConstraintsScope) {
        // Example: with 3 items, 300dp width, 8dp spacing and a 100dp minimum, three columns give
        // about 94.7dp each and fail, while two give 146dp, so columns is 2.
        val totalWidth = scope.maxWidth
        // Use the widest column count whose items still fit the minimum width
        val columns = if (itemCount <= 1) 1 else
            listOf(itemCount, (itemCount + 1) / 2, 1).distinct().firstOrNull {
                (totalWidth - spacing * (it - 1)) / it >= minItemWidth
            } ?: 1
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalAlignment = Alignment.Start
        ) {
            val indices = (0 until itemCount).toList()
            indices.chunked(columns).forEach { rowIndices ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top
                ) {
                    rowIndices.forEach { i -> itemContent(i, Modifier.weight(1f)) }
                    // Pads a short last row with empty weighted boxes so its items keep the width
                    // of the full rows; with 3 items in 2 columns, one filler follows index 2.
                    repeat(columns - rowIndices.size) { drawBoxContainer(Modifier.weight(1f)) }
                }
            }
        }
    }
}
