package app.dashboard

/** How a provider's quoted price compared with the oracle. */
enum class PriceState { Agreed, Mirrored, Diverged, Differs, Unchecked }
