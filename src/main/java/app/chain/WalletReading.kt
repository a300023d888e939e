package app.chain

import java.time.Instant

/**
 * A read of a wallet, shown on its case page under the screening. The case page's list
 * (app/market/AddressDetailsContent) draws it through `showReadingDetails`; the case page holds
 * none yet and hands the list null, which leaves the section out.
 */
class WalletReading(val summary: String, val readAt: Instant)
