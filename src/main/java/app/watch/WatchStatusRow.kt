package app.watch

import androidx.compose.runtime.Composer
import app.quote.AlertResult
import app.ui.compose

/** The watch list's reading and its age, for callers in compiled form; null shows it as unavailable. */
@Suppress("UNUSED_PARAMETER")
fun WatchStatusRow(current: AlertResult?, composer: Composer, changed: Int) =
    compose(composer) { com.ixrerio.world.design.FreshnessStamp(current) }
