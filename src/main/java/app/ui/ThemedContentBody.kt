package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/**
 * The body that [ThemedContent] puts under its MaterialTheme, written from its arguments: [content] in
 * [shape] on the card colour of [fill], inset by [padding], with the ink of [ink] as its content colour.
 */
class ThemedContentBody(
    private val modifier: Modifier,
    private val shape: RoundedCornerShape,
    private val fill: VoltageRoles,
    private val ink: VoltageRoles,
    private val padding: PaddingValues,
    private val content: ComposableLambda,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = compose(composer) {
        Box(modifier.clip(shape).background(fill.card, shape).padding(padding)) {
            CompositionLocalProvider(LocalContentColor provides ink.ink) { content.invoke(currentComposer, 0) }
        }
    }
}
