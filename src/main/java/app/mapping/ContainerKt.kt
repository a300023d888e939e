/*
 * Emits a Glance text node whose text, modifier, style and maximum line count come from the
 * arguments, each written only when its argument changes. instanceRuleId feeds maxLines, so the
 * Int.MAX_VALUE default sets no practical line limit.
 */
package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.glance.Applier
import androidx.glance.GlanceModifier
import androidx.glance.text.EmittableText
import androidx.glance.text.TextStyle

@Composable
fun showContainer(
    label: String,
    modifier: GlanceModifier = GlanceModifier,
    style: TextStyle?,
    instanceRuleId: Int = Int.MAX_VALUE
) {
    // Emits a text node into the Glance tree
    ComposeNode<EmittableText, Applier>(
        factory = ::EmittableText,
        update = {
            set(label) { this.text = it }
            set(modifier) { this.modifier = it }
            set(style) { this.style = it }
            set(instanceRuleId) { this.maxLines = it }
        }
    )
}
