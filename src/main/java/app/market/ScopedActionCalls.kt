package app.market

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.claims.EmptyCases
import app.dashboard.PriceCheck
import app.entity.LabelScreens
import app.ui.RoomTheme
import app.ui.TypeScale
import app.ui.compose

/*
 * The composables ScopedActionInvoker and ListLookupLambda call in compiled form, in this package.
 */

/** The prompt shown while no case is saved, its action pasting an address ([EmptyCases]). Compiled form. */
@Suppress("UNUSED_PARAMETER")
fun showEmptyCases(onPaste: ReceiverActionAdapter, composer: Composer, changed: Int) =
    compose(composer) { EmptyCases(onPaste) }

/** How a second source read the price: the check's label and note in one line. Compiled form. */
@Suppress("UNUSED_PARAMETER")
fun showSecondSourceNote(check: PriceCheck, composer: Composer, changed: Int) = compose(composer) {
    Text(listOfNotNull(check.label, check.note).joinToString(" \u00b7 "), color = RoomTheme.colors.muted, style = TypeScale.caption)
}

/** The lines of the score's method under its title ([LabelScreens.showTextSection]). Compiled form. */
@Suppress("UNUSED_PARAMETER")
fun List<String>.showScoreMethod(composer: Composer, changed: Int) = compose(composer) {
    LabelScreens.showTextSection("Score method", ArrayList(this), Modifier)
}
