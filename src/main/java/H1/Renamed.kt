@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package H1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package H1,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.AppComponents

/** `H1.d_2(modifier, alignment, content, changed, n)`: AppComponents.ConstrainedBox's restart block. */
class d_2(
    private val modifier: Modifier, private val alignment: Alignment, private val content: ComposableLambda, private val changed: Int,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.ConstrainedBox(modifier, alignment, content, c, updateChangedFlags(changed or 1))
}
