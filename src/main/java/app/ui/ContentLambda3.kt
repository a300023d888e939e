package app.ui

import app.board.BoardDimens
import app.mapping.PriceCardsKt
import app.mapping.TextDisplay
import app.pools.PoolsScreens

class ContentLambda3(
    val label: String,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * p1 is the receiver scope, p2 the composer and p3 the changed flags. kind selects how label
     * is rendered.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
        val col = p1 as c0.n0_2
        val composer = p2 as v0.l_2
        // When the changed bits under 0x11 equal 16 and y() is true, O() is called and nothing is
        // emitted.
        if (((p3 as Number).toInt() and 0x11) == 16 && (composer as v0.o_2).y()) {
            (composer as v0.o_2).O()
        } else {
            val local = r0.g0_2.a
            val token = ((composer as v0.o_2).l(local) as r0.f0_2).m
            r0.a0_2.b(
                label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                token,
                composer,
                0, 0, 65534
            )
        }
}
            // Kind 1 uses the panel title style and the theme's content colour, padded by board
            // and panel spacing.
            1 -> {
        val card = p1 as c0.y_2
        val composer = p2 as v0.l_2
        if (((p3 as Number).toInt() and 0x11) != 16 || !(composer as v0.o_2).y()) {
            val style = TabularTextStyles.panelTitle
            val colour = RoomTheme.current(composer).contentColor
            val modifier = androidx.compose.foundation.layout.d_2.g(H0.o_2.a, BoardDimens.horizontalPadding, Spacing.panelVertical)
            r0.a0_2.b(
                label,
                modifier,
                colour,
                0L, 0L, null, 0L, 0, false, 0, 0, null,
                style,
                composer,
                0, 0, 65528
            )
        } else {
            (composer as v0.o_2).O()
        }
}
            2 -> {
        val list = p1 as e0.c_2
        val composer = p2 as v0.l_2
        if (((p3 as Number).toInt() and 0x11) != 16 || !(composer as v0.o_2).y()) {
            PriceCardsKt.SectionHeader(label, composer, 0)
        } else {
            (composer as v0.o_2).O()
        }
}
            else -> {
        val list = p1 as e0.c_2
        val composer = p2 as v0.l_2
        if (((p3 as Number).toInt() and 0x11) == 16 && (composer as v0.o_2).y()) {
            (composer as v0.o_2).O()
        } else {
            val modifier = PoolsScreens.listItemModifier
            // Kind 3 and any other kind render through TextDisplay with the pools list-item
            // modifier.
            TextDisplay.Render(label, modifier, 0L, 4, composer, 3120, 4)
        }
}
}
        return Unit
    }
}
