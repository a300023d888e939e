package app.mapping

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose

/**
 * The composable of a modifier alone whose restart lambda app.ui's ScopedActionLambda (its other kind)
 * holds, written from its arguments: it draws what [modifier] draws, for callers in compiled form.
 */
object ScopeActions {
    @JvmStatic
    fun run(modifier: Modifier, composer: Composer, changed: Int) = compose(composer) { Box(modifier) }
}
