/*
 * Draws one of three composable bodies, picked by which, and reads providersState.value as a
 * Boolean, a list of ProviderRow or a WatchState, so each which must come with a state of that
 * type. Every branch first checks whether the composer may skip, and if so only closes its group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.claims

import app.layout.ComposeLayouts
import app.panels.VocabularyBody
import app.export.WatchRowComposables
import app.providers.ProviderRow
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.MutableState
import app.uikit.UiSupport
import app.watch.WatchState

class ProvidersContent(
    val onRetry: () -> Unit,
    val providersState: MutableState,
    val which: Int,
) : (Any?, Composer, Int) -> Unit {

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Any value other than 0 and 1 falls into the watch branch.
        when (which) {
            0 -> {
                // Nothing changed and the composer may skip
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = ComposeLayouts.retryIcon()
                    val text = if (providersState.value as Boolean) "Reading the providers" else "Read again"
                    // The button is disabled while the flag is true: true gives the label Reading
                    // the providers with enabled false, and false gives Read again with enabled
                    // true.
                    val enabled = !(providersState.value as Boolean)
                    UiSupport.drawStyledButton(icon, text, onRetry, null, enabled, 0L, composer, 0, 40)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val providers = providersState.value as List<*>
                    // Counts the rows whose flag is false, so rows [false, true, false] give 2.
                    val count = providers.count { !(it as ProviderRow).flag }
                    VocabularyBody.show(count, onRetry, composer, 0)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    WatchRowComposables.content(providersState.value as WatchState?, onRetry, composer, 0)
                }
            }
        }
    }
}
