package app.providers

import app.dashboard.ProviderReadiness

/** One provider's readiness, as the providers' count reads it. */
typealias ProviderRow = ProviderReadiness
