/*
 * Draw output is cached across passes: drawn decides whether y() runs the block, and L, a, o0 and
 * v0 all go through resetDrawResult, so the next y() records a fresh result.
 */
package app.layout

import H0.q_2

import app.view.M_2
import app.view.g_2
import app.view.r_2
import app.view.s0_2

/**
 * Runs [block] against [delegate] once to obtain a draw result, then replays that result on every
 * draw until the cached result is reset.
 */
class DrawNode(
    val delegate: DrawDelegate,
    var block: DrawDelegate.() -> Any?,
) : q_2(),
    s0_2,
    CursorChangeObserver,
    r_2 {

    var drawn = false

    init {
        // Points the delegate's b() and m() at this node's density instead of BoardScope's.
        delegate.cursorChangeObserver = this
    }

    override fun F0() {}

    override fun L() {
        resetDrawResult()
    }

    fun resetDrawResult() {
        drawn = false
        delegate.drawResult = null
        g_2.g(this)
    }

    override fun a() {
        resetDrawResult()
    }

    override fun getDensity(): D1.c_2 = g_2
        .p(this)
        .i0

    override fun getPackedSize(): Long = u3.L_2.u0(
        g_2
            .n(this, 128)
            .M,
    )

    override fun getLayoutDirection(): D1.m_2 = g_2
        .p(this)
        .j0

    override fun o0() {
        resetDrawResult()
    }

    override fun v0() {
        resetDrawResult()
    }

    override fun y(canvas: M_2) {
        if (!drawn) {
            // Cleared first so a result left over from an earlier pass cannot get past the null
            // check below.
            delegate.drawResult = null
            g_2.l(this@DrawNode) {
                block(delegate)
            }
            if (delegate.drawResult == null) {
                throw B.e_2.f("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }
        // The block must have called createResult, and that lambda is replayed with each canvas.
        @Suppress("UNCHECKED_CAST")
        (delegate.drawResult!!.L as M_2.() -> Unit).invoke(canvas)
    }
}
