/*
 * Builds two theme-driven pieces for grouped lists: a section header row and a modifier that
 * shapes one part of a card made of stacked parts. The header lets its title yield width to the
 * subtitle and trailing content. The card modifier reads each part's first and last flags to
 * choose which corners round and whether a separator sits at its bottom edge.
 */
package app.mapping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.ui.Radii
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.divider

/**
 * Section header row: the title (one line, taking the free width), an optional dim subtitle and optional
 * trailing [content].
 */
@Composable
fun titledSection(
    title: String,
    subtitle: String? = null,
    content: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Spacing.horizontal,
                vertical = Spacing.vertical,
            ),
        horizontalArrangement = Arrangement.spacedBy(Spacing.vertical),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f hands the title only the width left after the subtitle and content are
        // measured, so a long title ellipsizes on one line instead of pushing them off the row.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .semantics { heading() },
            color = RoomTheme.current.ink,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TabularTextStyles.displaySmallStyle,
        )
        // With no subtitle, no child is emitted, so spacedBy adds no gap for it.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = RoomTheme.current.inkDim,
                maxLines = 1,
                style = TabularTextStyles.metaStyle,
            )
        }
        content?.invoke()
    }
}

/**
 * Clips and fills one [part] of a grouped card: only the group's outer corners are rounded.
 */
@Composable
fun Modifier.groupedCard(part: GroupPart): Modifier {
    val colors = RoomTheme.current
    // Taken during composition so the draw lambda below uses this captured value.
    val divider = colors.divider
    val corner = CornerSize(Radii.card)
    // A group of one part is both first and last and gets all four corners rounded; a middle part
    // gets none.
    val shape = RoundedCornerShape(
        topStart = if (part.isFirst) corner else ZeroCornerSize,
        topEnd = if (part.isFirst) corner else ZeroCornerSize,
        bottomEnd = if (part.isLast) corner else ZeroCornerSize,
        bottomStart = if (part.isLast) corner else ZeroCornerSize,
    )
    // Clipping comes first so that everything drawn inside this part stays within the shape.
    return this
        .clip(shape)
        .background(colors.surface, shape)
        .drawBehind {
            // Separator under every part but the last one.
            if (!part.isLast) {
                // The separator spans the full width at y = size.height, the part's bottom edge.
                drawLine(divider, Offset(0f, size.height), Offset(size.width, size.height))
            }
        }
}
