package app.onboarding

/** The welcome wizard's steps, in order. */
enum class OnboardingStep {
    /** Pick tokens to watch. */
    Watch,

    /** See where a figure comes from. */
    Source,

    /** Put Pulse on the home screen. */
    Widget,
}
