package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.TypeScale
import app.ui.compose

/*
 * The row and list pieces whose restart lambdas the first commit holds (app.ui's TextRowInvoker,
 * SelectableListInvoker, MultiModeInvoker, ListPanelInvoker, LabelInvoker and, under app.widgets.ButtonRow.render,
 * TextLineLambda), written from their arguments and called in compiled form: [composer] draws the piece,
 * [changed] is its changed flags (the piece runs in source form, so they are not read).
 */
object ButtonRow {
    /** One line of [text] at [fontSize] sp. */
    @JvmStatic
    fun textRow(text: String, modifier: Modifier, fontSize: Float, composer: Composer, changed: Int) = compose(composer) {
        Text(text, modifier, fontSize = fontSize.sp, maxLines = 1)
    }

    /**
     * The items, one line each in [color], on a surface raised by [elevation] dp; a list that is not
     * [enabled] is shown dimmed.
     */
    @JvmStatic
    fun selectableList(
        items: List<*>, color: Long, modifier: Modifier, elevation: Float, enabled: Boolean, composer: Composer, changed: Int,
    ) = compose(composer) {
        Surface(modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.5f), shadowElevation = elevation.dp) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                items.forEach { Text(it.toString(), color = Color(color.toULong()), style = TypeScale.body) }
            }
        }
    }

    /**
     * [title] in [ink] over the items as labels: each in [ink] on a [color] fill edged by [hover], [spacing] dp
     * apart.
     */
    @JvmStatic
    fun labelList(
        items: List<*>, color: Long, hover: Long, ink: Long, title: String, modifier: Modifier, spacing: Float, composer: Composer,
        changed: Int,
    ) = compose(composer) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
            Text(title, color = Color(ink.toULong()), style = TypeScale.label)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
                items.forEach {
                    Text(
                        it.toString(),
                        Modifier.background(Color(hover.toULong()), RoundedCornerShape(8.dp)).padding(1.dp)
                            .background(Color(color.toULong()), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 4.dp),
                        color = Color(ink.toULong()),
                        style = TypeScale.caption,
                    )
                }
            }
        }
    }

    /** The items, one line each; a list that is not [enabled] is shown dimmed. MultiModeInvoker's kind 0 draws it. */
    @JvmStatic
    fun itemList(items: List<*>, modifier: Modifier, enabled: Boolean, composer: Composer, changed: Int) = compose(composer) {
        Column(modifier.alpha(if (enabled) 1f else 0.5f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            items.forEach { Text(it.toString(), style = TypeScale.body) }
        }
    }

    /** The row's [index] as its number ("1", "2", …, counting from 0 as 1). IndexedInvoker's kind 0 draws it. */
    @JvmStatic
    fun indexedRow(index: Int, modifier: Modifier, composer: Composer, changed: Int) = compose(composer) {
        Text((index + 1).toString(), modifier, style = TypeScale.label)
    }
}
