/*
 * Emits a label in one of four composable forms chosen by kind: a labelLarge Text in a row, a
 * padded panel title in a column, a section header, or a rendered text row in a lazy list. Each
 * branch first casts its scope and composer, then skips its whole group when the composer allows
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.board.BoardDimens
import app.ui.components.AppComponents
import app.mapping.TextDisplay
import app.pools.PoolsScreens

class ContentLambda3(
    val label: String,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
        val col = p1 as RowScope
        val composer = p2 as Composer
        // The group is skipped only when bits 0x11 of the changed flags equal 16 and the composer
        // is skipping; any other value emits the label again.
        if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val local = LocalTypography
            // Reading the typography through the composer makes the text use the nearest
            // typography provided above this call.
            val token = (composer.consume(local) as Typography).labelLarge
            compose(composer) { Text(
                label,
                style = token,
            ) }
        }
}
            1 -> {
        val card = p1 as ColumnScope
        val composer = p2 as Composer
        // This is the same test as in kind 0, written inverted: draw unless bits 0x11 equal 16
        // while the composer is skipping.
        if (((p3 as Number).toInt() and 0x11) != 16 || !composer.skipping) {
            val style = TabularTextStyles.panelTitle
            val colour = RoomTheme.current(composer).contentColor
            val modifier = Modifier.padding(horizontal = BoardDimens.horizontalPadding, vertical = Spacing.panelVertical)
            compose(composer) { Text(
                label,
                modifier,
                colour,
                style = style,
            ) }
        } else {
            composer.skipToGroupEnd()
        }
}
            2 -> {
        val list = p1 as LazyItemScope
        val composer = p2 as Composer
        if (((p3 as Number).toInt() and 0x11) != 16 || !composer.skipping) {
            AppComponents.SectionHeader(label, null, null, null, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
}
            else -> {
        val list = p1 as LazyItemScope
        val composer = p2 as Composer
        if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The shared list item modifier gives every label row from this branch the same
            // layout.
            val modifier = PoolsScreens.listItemModifier
            TextDisplay.Render(label, modifier, 0L, 4, composer, 3120, 4)
        }
}
}
        return Unit
    }
}
