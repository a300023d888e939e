package app.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dashboard.DashboardHeader
import app.quote.AlertResult
import app.ui.compose

/*
 * The quote detail LambdaDispatcher (kind 16) restarts, under the object name it calls. No file holds it;
 * it is written from its arguments.
 */

object DetailViews {
    /** The place of a quote's detail; neither [quote] (a reading of unknown value) nor [header] carries anything to show. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun quoteDetail(quote: AlertResult, header: DashboardHeader, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { Box(modifier) }
}
