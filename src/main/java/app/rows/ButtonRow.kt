package app.rows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.Place
import app.ui.compose

/*
 * The rows whose restart lambdas the first commit holds (app.ui's ChoiceInvoker and DeferredCall),
 * written from their arguments and called in compiled form: [composer] draws the row, [changed] and
 * [defaults] are its flags (the row runs in source form, so they are not read).
 */
object ButtonRow {
    /**
     * One place of a changing figure in [style] and [color]: the character it turns to once [active],
     * the one it held before; a place with no character there shows a space. [position] is the place's
     * index in its figure, which the row does not read.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showPlaceRow(place: Place, active: Boolean, position: Int, style: TextStyle, color: Long, composer: Composer, changed: Int) =
        compose(composer) {
            Text((if (active) place.to else place.from)?.toString() ?: " ", color = Color(color.toULong()), style = style)
        }

    /** [text] in [style] and [color], followed by its [type] as a label in the same colour, dimmed. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showButtonRow(
        text: String, style: TextStyle, modifier: Modifier, color: Long, type: String, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text, color = Color(color.toULong()), style = style)
            Text(type, color = Color(color.toULong()).copy(alpha = 0.6f), style = style)
        }
    }
}
