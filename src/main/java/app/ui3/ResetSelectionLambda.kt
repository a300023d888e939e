/*
 * Marks the receiving semantics node as a SelectableGroup, as a reusable one-argument semantics
 * block.
 */
package app.ui3

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal object ResetSelectionLambda : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver): Unit = p1.set(SemanticsProperties.SelectableGroup, Unit)
}
