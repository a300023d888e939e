/*
 * Supplies a lazy list item that shows a retry error when the entity screen did not reach its
 * content. Variant 0 expects a FailedState and shows its reason under a load-failure title. Any
 * other variant expects an UnavailableState and shows its sentence. A state of the other type
 * throws ClassCastException. Both branches pass the same onRetry callback and the screen modifier.
 */
package app.entity

import app.mapping.showRetryError
import app.ui.compose
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class StatusMessageLambda(
    @JvmField val state: EntityScreenState,
    @JvmField val onRetry: () -> Unit,
    @JvmField val variant: Int
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val message = (state as FailedState).reason
                    val modifier = LabelScreens.screenModifier
                    compose(composer) { showRetryError("The entity did not load", message, onRetry, modifier) }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the title and the message source differ from variant 0; the retry
                    // callback and the modifier are the same.
                    val message = (state as UnavailableState).sentence
                    val modifier = LabelScreens.screenModifier
                    compose(composer) { showRetryError("Labels are unavailable", message, onRetry, modifier) }
                }
            }
        }
    }
}
