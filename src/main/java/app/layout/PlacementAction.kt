/*
 * Places layoutNode at a zero offset through the U_2 routine that kind selects: 0, 2 and 4 use f,
 * 5 uses g, 1, 6 and any unlisted kind use d, and 3 sets the node's position itself.
 */
package app.layout

import e1.U_2
import e1.V_2

class PlacementAction(
    val layoutNode: V_2,
    val kind: Int,
) : Function1<U_2, Unit> {

    override fun invoke(u: U_2) {
        when (kind) {
            0 -> U_2.f(
                u,
                layoutNode,
                0,
                0,
            )
            1 -> U_2.d(
                u,
                layoutNode,
                0,
                0,
            )
            2 -> U_2.f(
                u,
                layoutNode,
                0,
                0,
            )
            // No mirroring is done when u.b() is Ltr or u.c() is 0, and the packed position passed
            // to l0 is then 0L.
            3 -> if (u
                    .b() ==
                D1.m_2.Ltr ||
                u
                    .c() == 0
            ) {
                U_2.a(u, layoutNode)
                layoutNode
                    .l0(
                        D1.j_2.c(
                            0L,
                            layoutNode.O,
                        ),
                        0.0f,
                        null,
                    )
            } else {
                // Right-to-left: mirror the origin against the parent's width.
                val mirroredX = u
                    .c() -
                    layoutNode.K
                val offset = 0
                U_2.a(u, layoutNode)
                // The low 32 bits hold offset, masked so a negative value cannot spill into the
                // high half, and the high 32 bits hold mirroredX. With u.c() 400 and K 100 this
                // packs 300 shl 32, which is 1288490188800.
                layoutNode
                    .l0(
                        D1.j_2.c(
                            (offset.toLong() and 0xffffffffL) or
                                ((mirroredX - offset).toLong() shl 32),
                            layoutNode.O,
                        ),
                        0.0f,
                        null,
                    )
            }
            4 -> U_2.f(
                u,
                layoutNode,
                0,
                0,
            )
            5 -> U_2.g(
                u,
                layoutNode,
                0,
                0,
            )
            6 -> U_2.d(
                u,
                layoutNode,
                0,
                0,
            )
            else -> U_2.d(
                u,
                layoutNode,
                0,
                0,
            )
        }
    }
}
