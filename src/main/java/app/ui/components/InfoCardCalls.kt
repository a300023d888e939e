package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** [AppComponents.InfoCard] in compiled form, for callers that import it as a top-level function. */
fun InfoCard(changed: Int, defaults: Int, footer: ComposableLambda?, modifier: Modifier?, title: String, body: String, composer: Composer) =
    AppComponents.InfoCard(changed, defaults, footer, modifier, title, body, composer)
