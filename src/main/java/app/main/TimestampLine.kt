package app.main

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose
import java.time.Instant

/** [ReadingAge] in compiled form, as ScreenContent calls it; a null [modifier] is the plain one. */
fun TimestampLine(instant: Instant, modifier: Modifier?, enabled: Boolean, composer: Composer, changed: Int) {
    compose(composer) { ReadingAge(instant, modifier ?: Modifier, enabled) }
}
