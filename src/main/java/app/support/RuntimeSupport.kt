package app.support

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** `composer.materialize(modifier)`: the modifier with its composed parts resolved. */
object RuntimeSupport {
    fun materialize(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
}
