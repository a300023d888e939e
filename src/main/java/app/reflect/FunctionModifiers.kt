package app.reflect

/** A bound function reference a screen remembers as its action; it is also the action itself. */
interface FunctionModifiers
