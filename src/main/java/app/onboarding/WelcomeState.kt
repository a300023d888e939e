package app.onboarding

/** The welcome wizard's live state. */
internal data class WelcomeState(
    val step: OnboardingStep,
    /** The keys ([WelcomeToken.key]) of the tokens picked on the watch step. */
    val picks: List<String>,
    /** Whether the user has opened the source. */
    val sourceOpened: Boolean,
)
