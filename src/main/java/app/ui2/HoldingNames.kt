package app.ui2

import app.dashboard.Holding

// The holdings screen's names for the model's fields.
internal val Holding.isNative: Boolean get() = native
internal val Holding.hasAmount: Boolean get() = amountKnown

/** How the holdings are ordered: by value, or by name. */
enum class HoldingsSort { Value, Name }
