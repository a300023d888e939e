package app.parsing

import app.dashboard.MarketAsset
import app.quote.AlertResult
import app.quote.dataOrNull

/** The asset a token read carries (live, cached or last known), or null when it carries none. */
fun assetOf(token: AlertResult): MarketAsset? = token.dataOrNull() as? MarketAsset
