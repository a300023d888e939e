package X5

/*
 * Compatibility layer: `X5.a_2` is a class into which R8 merged statics of several libraries; the members the
 * first commit calls under renamed names point at the real ones (lifecycle-compose, material3).
 */

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose
import kotlinx.coroutines.flow.StateFlow
import O0.colorOf
import app.ui.composeResult

object a_2 {
    /** `flow.collectAsStateWithLifecycle()`. */
    @JvmStatic fun <T> C(flow: StateFlow<T>, composer: Composer): State<T> = composeResult(composer) { flow.collectAsStateWithLifecycle() }

    /** `Text(text, modifier, color, style = style)` of material3; bits 1 and 2 of [defaults]: modifier and color left at their defaults. */
    @JvmStatic fun f(text: String, modifier: Modifier?, color: Any?, style: TextStyle, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            Text(
                text,
                modifier = if (defaults and 0x2 != 0) Modifier else modifier!!,
                color = if (defaults and 0x4 != 0) Color.Unspecified else colorOf(color),
                style = style,
            )
        }

}
