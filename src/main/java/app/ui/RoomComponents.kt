package app.ui

object RoomComponents {
    // Composition local that carries the current room.
    val LocalRoom = v0.A_2(O2.q_2(10))
    val expandedSize = 28f
    val collapsedSize = 16f

    fun RoomIcon(room: ApiErrors, modifier: H0.r_2, enabled: Boolean, composer: v0.l_2?, changedFlags: Int, changedFlags2: Int) {
        val composer2 = composer as v0.o_2
        composer2.X(-651763508)
        // Mask 6 holds the room's changed bits. When the caller supplied none, h(room) decides
        // between 4 and 2.
        val changed = if ((changedFlags and 6) == 0) (if (composer2.h(room)) 4 else 2) or changedFlags else changedFlags
        var changed2 = changed or 0x30
        // Bit 4 of changedFlags2 means enabled takes its default of false.
        val defaultEnabled = changedFlags2 and 4
        if (defaultEnabled != 0) {
            changed2 = changed or 0x1b0
        } else if ((changedFlags and 0x180) == 0) {
            changed2 = changed2 or if (composer2.i(enabled)) 256 else 128
        }
        var modifier2 = modifier
        var isEnabled = enabled
        if ((changed2 and 0x93) == 146 && composer2.y()) {
            composer2.O()
        } else {
            modifier2 = H0.o_2.a
            if (defaultEnabled != 0) {
                isEnabled = false
            }
            v3.s_2.d(
                c0.z0_2.q(composer2, roomIconRes(room, isEnabled)),
                androidx.compose.foundation.layout.e_2.g(modifier2, if (isEnabled) collapsedSize else expandedSize),
                null,
                null,
                0.0f,
                composer2,
                48
            )
        }
        // The recompose object captures the resolved modifier and enabled values, not the raw
        // arguments.
        val scope = composer2.s()
        if (scope != null) {
            scope.d = RoomIconRecompose(room, modifier2, isEnabled, changedFlags, changedFlags2)
        }
    }

    fun ProvideRoom(room: ApiErrors, content: D0.g_2, composer: v0.l_2?, changedFlags: Int) {
        val composer2 = composer as v0.o_2
        composer2.X(586772250)
        var changed = if ((changedFlags and 6) == 0) (if (composer2.h(room)) 4 else 2) or changedFlags else changedFlags
        if ((changedFlags and 0x30) == 0) {
            changed = changed or if (composer2.j(content)) 32 else 16
        }
        if ((changed and 0x13) != 18 || !composer2.y()) {
            // Only the content's bits (0x70) are forwarded, plus 8.
            v0.v_2.a(LocalRoom.a(room), content, composer2, changed and 0x70 or 8)
        } else {
            composer2.O()
        }
        val scope = composer2.s()
        if (scope != null) {
            scope.d = ProvideRoomRecompose(room, content, changedFlags)
        }
    }

    fun RoomCanvas(room: ApiErrors, modifier: H0.r_2, elevation: Float, background: Long, composer: v0.l_2?, changedFlags: Int, changedFlags2: Int) {
        val composer2 = composer as v0.o_2
        composer2.X(-1299883563)
        var changed = if ((changedFlags and 6) == 0) (if (composer2.h(room)) 4 else 2) or changedFlags else changedFlags
        // changedFlags2 bits 2, 4 and 8 mark modifier, elevation and background as taking their
        // defaults.
        val defaultModifier = changedFlags2 and 2
        if (defaultModifier != 0) {
            changed = changed or 0x30
        } else if ((changedFlags and 0x30) == 0) {
            changed = changed or if (composer2.h(modifier)) 32 else 16
        }
        val defaultElevation = changedFlags2 and 4
        if (defaultElevation != 0) {
            changed = changed or 0x180
        } else if ((changedFlags and 0x180) == 0) {
            changed = changed or if (composer2.e(elevation)) 256 else 128
        }
        if ((changedFlags and 0xc00) == 0) {
            changed = changed or if ((changedFlags2 and 8) == 0 && composer2.g(background)) 2048 else 1024
        }
        var elevation2 = elevation
        var background2 = background
        val modifier2: H0.r_2
        if ((changed and 0x493) == 1170 && composer2.y()) {
            composer2.O()
            modifier2 = modifier
        } else {
            composer2.Q()
            // When bit 1 of changedFlags is set and x() is false, the passed values are kept as
            // given.
            if ((changedFlags and 1) != 0 && !composer2.x()) {
                composer2.O()
                if ((changedFlags2 and 8) != 0) {
                    changed = changed and 0x1c00.inv()
                }
                modifier2 = modifier
            } else {
                modifier2 = if (defaultModifier != 0) H0.o_2.a else modifier
                if (defaultElevation != 0) {
                    elevation2 = SizeTokens.defaultSize
                }
                if ((changedFlags2 and 8) != 0) {
                    // The default background is the room's accent colour. Its changed bits are
                    // cleared because the value did not come from the caller.
                    background2 = RoomTheme.colorsFor(room, composer2).accentColor
                    changed = changed and 0x1c00.inv()
                }
            }
            composer2.r()
            val shape = androidx.compose.foundation.layout.e_2.g(modifier2, elevation2)
            composer2.V(50995401)
            // The layer block is created once: I() returning the v0.k_2.a sentinel means nothing
            // is cached yet, and g0 stores the new block for later compositions.
            var layerBlock = composer2.I()
            val empty = v0.k_2.a
            if (layerBlock === empty) {
                layerBlock = H3.G_2(10)
                composer2.g0(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layerLambda = layerBlock as Function1<Any?, Unit>
            composer2.q(false)
            val layered = o1.m_2.a(shape, layerLambda)
            composer2.V(50995600)
            // Recreate the draw block when the room or the colour changed.
            val invalid = (if ((changed and 0xe) == 4) 1 else 0) or
                (if ((((changed and 0x1c00) xor 0xc00) <= 2048 || !composer2.g(background2)) && (changed and 0xc00) != 2048) 0 else 1)
            var drawBlock = composer2.I()
            if (invalid != 0 || drawBlock === empty) {
                drawBlock = RoomCanvasDraw(room, background2, 0)
                composer2.g0(drawBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val drawLambda = drawBlock as Function1<Any?, Unit>
            composer2.q(false)
            X5.a_2.b(0, layered, drawLambda, composer2)
        }
        val scope = composer2.s()
        if (scope != null) {
            scope.d = RoomCanvasRecompose(room, modifier2, elevation2, background2, changedFlags, changedFlags2)
        }
    }

    // Diamond centred in the rect given by the packed offset and size.
    fun diamondPath(center: Long, size: Long, cornerDp: Float): O0.h_2 {
        // Offset and size are packed Longs: the high 32 bits hold x or width and the low 32 bits
        // hold y or height, both as float bits. The half-diagonal uses width only, so a 100×40
        // size with cornerDp 0.5 gives a square diamond with vertices 25 px from the centre.
        val left = Float.fromBits((center shr 32).toInt())
        val width = Float.fromBits((size shr 32).toInt())
        val x = left + width / 2f
        val top = Float.fromBits((center and 4294967295L).toInt())
        val height = Float.fromBits((size and 4294967295L).toInt())
        val y = top + height / 2f
        val segmentPx = (Float.fromBits((size shr 32).toInt()) / 2f) * cornerDp
        val path = O0.k_2.a()
        path.e(x, y - segmentPx)
        path.d(x + segmentPx, y)
        path.d(x, y + segmentPx)
        path.d(x - segmentPx, y)
        path.b()
        return path
    }

    fun rememberRoomState(composer: v0.l_2?): RoomEvidenceDtoCompanion {
        val composer2 = composer as v0.o_2
        composer2.V(-1928891715)
        // Colours come from the room currently provided through LocalRoom.
        val local = RoomTheme.colorsFor(composer2.l(LocalRoom) as ApiErrors, composer2)
        composer2.q(false)
        return local
    }

    /**
     * Only ordinals 0 to 5 are mapped; any other throws. The selected flag chooses the other id in
     * each pair.
     */
    fun roomIconRes(room: ApiErrors, selected: Boolean): Int = when (room.ordinal) {
        0 -> if (selected) 2131230809 else 2131230808
        1 -> if (selected) 2131230811 else 2131230810
        2 -> if (selected) 2131230813 else 2131230812
        3 -> if (selected) 2131230805 else 2131230804
        4 -> if (selected) 2131230803 else 2131230802
        5 -> if (selected) 2131230807 else 2131230806
        else -> throw NoWhenBranchMatchedException()
    }
}
