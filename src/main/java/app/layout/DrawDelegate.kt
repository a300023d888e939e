package app.layout

import app.view.M_2

// Scope handed to a draw-cache block; createResult records the drawing that DrawNode replays.
class DrawDelegate :
    D1.c_2 {

    var drawResult: C6.c_2? = null

    /**
     * DrawNode installs itself here on construction, so density comes from that node.
     */
    var cursorChangeObserver: CursorChangeObserver = BoardScope

    fun createResult(block: M_2.() -> Unit): C6.c_2 {
        val result = C6.c_2(7, false)
        result.L = block
        // Replaces any earlier result, so the last call wins.
        drawResult = result
        return result
    }

    override fun b(): Float = cursorChangeObserver
        .getDensity()
        .b()

    override fun m(): Float = cursorChangeObserver
        .getDensity()
        .m()
}
