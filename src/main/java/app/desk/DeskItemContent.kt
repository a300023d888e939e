package app.desk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.model.DeskState

/**
 * kind 0 draws the ledger, 1 the no-positions body, and any other value the guards.
 * LazyListContent uses 0, 1 and 2.
 */
class DeskItemContent(val state: DeskState, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        when (kind) {
            0 -> {
                arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // The masked value 0x11 equals 16 only when bit 4 is set and bit 0 is clear. Only
                // then is skipping consulted, and true calls skipToGroupEnd() instead of drawing the body.
                if (changed and 0x11 == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    LedgerBodyBuilder(state.ledger, composer, 0)
                }
            }

            1 -> {
                arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                if (changed and 0x11 == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    LedgerBodyBuilderBuilder(state, composer, 0)
                }
            }

            else -> {
                arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                if (changed and 0x11 == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    ShackleHeader(state.guards, composer, 0)
                }
            }
        }
    }
}
