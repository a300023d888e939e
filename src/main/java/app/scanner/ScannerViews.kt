package app.scanner

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.graphics.Graphic
import app.ui.RoomTheme
import app.ui.TypeScale
import app.ui.compose

/*
 * The scanner pieces LambdaDispatcher (kinds 10 and 11) restarts, under the object names it calls. The
 * scanner is [ScannerScreen]; the header no file holds, and it is written from its arguments.
 */

object ScannerLabels {
    /** [title] over [subtitle]; [graphic] carries nothing to show. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun header(title: String, subtitle: String, graphic: Graphic, composer: Composer, changed: Int) = compose(composer) {
        Column {
            Text(title, style = TypeScale.title)
            Text(subtitle, color = RoomTheme.colors.muted, style = TypeScale.body)
        }
    }
}

object ScannerViews {
    /** The camera scanner ([ScannerScreen]). Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun scanner(onFound: (String, String) -> Unit, onCancel: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { ScannerScreen(onFound, onCancel, modifier) }
}
