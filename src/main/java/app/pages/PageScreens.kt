@file:JvmName("PageScreensKt")

package app.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The events page under the name its restart lambda (app.auth.DeferredTask kind 3) calls, with
 * every argument given: [EventsScreen].
 */
@Composable
fun PageScreen(
    onOpenTarget: (String, String) -> Unit,
    onOpenRules: () -> Unit,
    modifier: Modifier,
    vm: PageViewModel,
    onBack: (() -> Unit)?,
    onAddWatch: (() -> Unit)?,
) = EventsScreen(onOpenTarget, onOpenRules, modifier, vm, onBack, onAddWatch)
