package app.onboarding

import app.quote.AlertResult

/** A token shown on the welcome screen together with its [reading]. */
internal data class WelcomeFigure(
    val token: WelcomeToken,
    val reading: AlertResult,
    val demo: Boolean,
)
