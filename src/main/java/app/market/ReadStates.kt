package app.market

import app.quote.Cached
import app.quote.Live
import java.time.Instant

/** What the case tab's read field holds: nothing yet, or a token by its query. */
interface ListItemState

/** The read field's states by name. */
object ReadState {
    /** Nothing read yet. */
    data object Idle : ListItemState
}

/** What the lookup shows: the parts (nothing read yet), an address, or a token. */
typealias LookupMode = ListItemState

/** What the lookup was asked to read. */
typealias LookupQuery = ListItemState

/** The lookup with nothing read yet: the form, the read of the form and the saved cases. */
typealias Parts = ReadState.Idle

/** The lookup form's chain and target. */
typealias LookupForm = Draft

/** The case tab's chain and target: one thing with [Draft]. */
typealias MarketSelection = Draft

/** Whether the chain and target make an address that can be looked up. */
val Draft.isValid: Boolean get() = isValid()

/** A live reading's time, as the token read names it. */
internal val Live.fetchedAt: Instant get() = at

/** A live reading's provider, as the token read names it. */
internal val Live.source: String get() = provider

/** A cached reading's time, as the token read names it. */
internal val Cached.fetchedAt: Instant get() = at

/** A cached reading's provider, as the token read names it. */
internal val Cached.source: String get() = provider

/** Sends the selected wallet for reading and keeps it as a case: one thing with [sendWallet]. */
internal suspend fun WalletSendCoroutine(viewModel: CaseViewModel, selection: Draft) = sendWallet(viewModel, selection)
