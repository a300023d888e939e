package app.mapping

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import androidx.compose.runtime.Composer
import app.ui.compose

/** [titledSection] under the class name its callers use, in source form and, for callers holding a composer, in compiled form. */
object TitledSection {
    /**
     * [modifier] with a section's entrance: the section fades and rises into place once, each
     * place in [order] a step after the one before (First at once); with reduced motion it shows
     * at rest.
     */
    @Composable
    fun staggeredEntry(modifier: Modifier, order: app.theme.EntryOrder): Modifier {
        val reduced = app.ui.rememberReducedMotion()
        val shown = remember { Animatable(if (reduced) 1f else 0f) }
        LaunchedEffect(Unit) {
            delay(order.ordinal * 60L)
            shown.animateTo(1f, tween(durationMillis = 240))
        }
        return modifier.graphicsLayer {
            alpha = shown.value
            translationY = (1f - shown.value) * 8.dp.toPx()
        }
    }

    @Composable
    fun titledSection(title: String, description: String? = null, content: (@Composable () -> Unit)? = null) =
        app.mapping.titledSection(title, description, content)

    /** Compiled form: bit 2 of [defaults] leaves out the subtitle, bit 4 the content. */
    @Suppress("UNUSED_PARAMETER")
    @JvmName("titledSectionCompiled")
    fun titledSection(title: String, subtitle: String?, content: (@Composable () -> Unit)?, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            app.mapping.titledSection(title, if (defaults and 2 != 0) null else subtitle, if (defaults and 4 != 0) null else content)
        }
}
