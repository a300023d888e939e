package app.desk

import androidx.compose.runtime.Composer
import app.dashboard.RiskGuard
import app.model.DeskState
import app.ui.compose

/*
 * The compiled-form bodies that DeskItemContent draws for the desk list's entries: the ledger warning
 * (kind 0), the no-positions body (kind 1) and the guards (any other kind).
 */

/** The ledger warning: [LedgerMismatch] with what the ledger says. */
fun LedgerBodyBuilder(ledger: String?, composer: Composer, changed: Int) = compose(composer) { LedgerMismatch(ledger) }

/** The body shown when nothing is open: [NothingOpen] for the desk. */
fun LedgerBodyBuilderBuilder(state: DeskState, composer: Composer, changed: Int) = compose(composer) { NothingOpen(state) }

/** The guards: [GuardList] of the desk's guards. */
fun ShackleHeader(guards: List<RiskGuard>, composer: Composer, changed: Int) = compose(composer) { GuardList(ArrayList(guards)) }
