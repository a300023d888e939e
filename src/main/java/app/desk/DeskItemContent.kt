/*
 * Builds one of three desk sections in a composition, chosen by kind: 0 builds the ledger body
 * from state.ledger, 1 passes the whole DeskState to LedgerBodyBuilderBuilder, and any other value
 * builds ShackleHeader from state.guards. Each branch casts its second argument to the composer
 * and its third to an Int of change flags, and it may call O() instead of building.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.desk

import app.model.DeskState
import v0.l_2
import v0.o_2
import v0.O
import v0.y

class DeskItemContent(val state: DeskState, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        when (kind) {
            0 -> {
                arg1 as e0.c_2
                val composer = arg2 as l_2
                val changed = (arg3 as Number).toInt()
                // Only bits 1 and 16 are tested. With changed 16, 16 and 0x11 is 16, so y() is
                // asked and O() runs when it returns true. With changed 17 the result is 17, so
                // the builder always runs.
                if (changed and 0x11 == 16 && (composer as o_2).y()) {
                    (composer as o_2).O()
                } else {
                    LedgerBodyBuilder(state.ledger, composer, 0)
                }
            }

            1 -> {
                arg1 as e0.c_2
                val composer = arg2 as l_2
                val changed = (arg3 as Number).toInt()
                if (changed and 0x11 == 16 && (composer as o_2).y()) {
                    (composer as o_2).O()
                } else {
                    LedgerBodyBuilderBuilder(state, composer, 0)
                }
            }

            else -> {
                arg1 as e0.c_2
                val composer = arg2 as l_2
                val changed = (arg3 as Number).toInt()
                if (changed and 0x11 == 16 && (composer as o_2).y()) {
                    (composer as o_2).O()
                } else {
                    ShackleHeader(state.guards, composer, 0)
                }
            }
        }
    }
}
