/*
 * Top-level composable lambdas for loading states and list rows: a single skeleton line, list and
 * section placeholders for lazy lists, a pair of skeleton blocks and a muted trailing chevron. As
 * vals they are created once, and the same instance goes to every caller. Each runs as an
 * extension of the scope it needs, which is what gives the pair access to weight.
 */
package app.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.RoomTheme
import app.ui.SizeTokens
import app.ui.SkeletonBlock
import app.ui.SkeletonLine
import app.ui.Spacing
import app.ui.lists.ListItemPlaceholder
import app.ui.sections.SectionPlaceholder

internal val skeletonLineContent: @Composable ColumnScope.() -> Unit = {
    SkeletonLine(null)
}

internal val listPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
    ListItemPlaceholder(null)
}

internal val sectionPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
    SectionPlaceholder(null)
}

/** Two equally wide skeleton blocks side by side. */
internal val skeletonPairContent: @Composable ColumnScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.itemGap)) {
        // Both blocks take weight 1, so they split the row's width evenly after the item gap.
        SkeletonBlock(Modifier.weight(1f))
        SkeletonBlock(Modifier.weight(1f))
    }
}

/** Trailing chevron of a list row. */
internal val rowChevron: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Outlined.ChevronRight,
        null,
        Modifier.size(SizeTokens.smallIcon),
        RoomTheme.colors.mutedText,
    )
}
