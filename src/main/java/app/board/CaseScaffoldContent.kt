package app.board

import app.ui.CommitEventSink

/**
 * Scaffold content slot: remembers the case list content and lays it out inside the
 * padding handed in by the scaffold.
 */
class CaseScaffoldContent(
    val theme: e0.C_2,
    val titleState: v0.Y_2,
    val scope: BoardScope,
    val enabled: Boolean,
    val onDismiss: v0.Y_2,
    val onConfirm: v0.Y_2,
    val listState: BoardListState,
    val readOnly: v0.Y_2,
    val cache: v0.Y_2,
    val accent: v0.Y_2,
    val narrowSides: v0.Y_2,
    val riskStrip: v0.Y_2,
    val wideSides: Boolean,
    val interval: v0.Y_2,
    val bandText: v0.Y_2,
    val tone: CommitEventSink,
    val opener: v0.T0_2,
    val session: v0.Y_2,
    val amount: v0.Y_2,
    val risk: Map<*, *>,
    val onCellTap: v0.Y_2,
    val lockReason: Function2<*, *, *>,
    val amountText: v0.Y_2,
    val detailState: v0.Y_2,
    val filterState: v0.Y_2,
    val countState: v0.Y_2,
    val progress: v0.T0_2,
) : (c0.g0_2, v0.l_2, Int) -> Unit {
    override fun invoke(
        padding: c0.g0_2,
        composer: v0.l_2,
        changed: Int,
    ) {
        // The low bits (mask 6) hold padding's state; when the caller left them clear, they are
        // filled with 4 or 2 from composer.h(padding).
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as v0.o_2).h(padding)) 4 else 2
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty and 0x13) == 18 && (composer as v0.o_2).y()) {
            composer.O()
        } else {
            val composerImpl = composer as v0.o_2
            composerImpl.V(638447675)
            val invalid = composerImpl.h(titleState) or composerImpl.j(scope) or composerImpl.i(enabled) or
                composerImpl.h(onDismiss) or composerImpl.h(onConfirm) or composerImpl.j(listState) or
                composerImpl.h(readOnly) or composerImpl.h(cache) or composerImpl.h(accent) or
                composerImpl.h(narrowSides) or composerImpl.h(riskStrip) or composerImpl.i(wideSides) or
                composerImpl.h(interval) or composerImpl.h(bandText) or composerImpl.j(tone) or
                composerImpl.h(opener) or composerImpl.h(session) or composerImpl.h(amount) or
                composerImpl.j(risk) or composerImpl.h(onCellTap) or composerImpl.h(lockReason) or
                composerImpl.h(amountText) or composerImpl.h(detailState)
            // The content lambda is rebuilt only when one of the checked inputs differs or the
            // slot still holds v0.k_2.a; otherwise the stored instance is reused. It sits between
            // V(638447675) and q(false).
            var content = composerImpl.I()
            if (invalid || content == v0.k_2.a) {
                content = CaseListContent(
                    risk, scope, lockReason, enabled, listState, filterState, titleState, onDismiss, onConfirm,
                    wideSides, readOnly, cache, accent, narrowSides, riskStrip, progress, interval, bandText,
                    tone, opener, session, amount, onCellTap, amountText, detailState,
                )
                composerImpl.g0(content)
            }
            val listContent = content as Function1<*, *>
            composerImpl.q(false)
            // (dirty shl 6) and 0x380 moves padding's bits 1-3 to bits 7-9. For example, dirty 4
            // becomes 256.
            c3.d_2.J(
                (dirty shl 6) and 0x380, 505, null, null, listContent, null, null, null, padding, theme,
                composerImpl, false,
            )
        }
    }
}
