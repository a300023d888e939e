package app.board

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.components.AppComponents
import androidx.compose.foundation.layout.padding

/*
 * The pieces BoardStateContent shows, under the names it calls them by.
 */

/** The board's empty state: [title] over [body]. */
@Composable
operator fun AppComponents.Companion.invoke(title: String, body: String) = EmptyState(title, body)

/** Skeleton rows under a [caption] that names what is loading. */
@Composable
fun ProvideSkeleton(caption: String, content: @Composable ColumnScope.() -> Unit) = app.ui.ProvideSkeleton(label = caption, content = content)

/** A one-paragraph note in place of an empty stored board. */
@Composable
fun BottomSheetTitle(text: String) =
    Text(text, Modifier.padding(horizontal = Spacing.screenHorizontal, vertical = Spacing.medium), color = RoomTheme.colors.textSecondary, style = TypeScale.body)

/** A section label that may wrap to [maxLines] lines (the whole-market card's heading). */
@Composable
fun SectionLabel(text: String, maxLines: Int) = app.ui.Eyebrow(text, maxLines = maxLines)

/** The board before its first reading arrives: the skeleton rows (MultiFunction 7 and 8). */
@Composable
fun BoardObservation() = androidx.compose.foundation.layout.Column { BoardStateContent.SkeletonBoard(this) }
