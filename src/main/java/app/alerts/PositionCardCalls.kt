package app.alerts

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose
import app.ui.components.AppComponents
import app.ui.components.SheetHandle

/**
 * The record card's top handle, shown while the row is the pending one (as the alert row's
 * [SheetHandle]), for callers in compiled form.
 */
@Suppress("UNUSED_PARAMETER")
internal fun AppComponents.Companion.indicator(modifier: Modifier?, composer: Composer, changed: Int) =
    compose(composer) { SheetHandle(modifier ?: Modifier) }
