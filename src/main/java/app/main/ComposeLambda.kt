package app.main

import androidx.compose.foundation.layout.FillElement
import app.rewind.StoredBoard
import app.boot.FunctionReferenceAdapter
import app.common.Hashing
import app.mapping.ScaffoldContent
import app.quote.ChartModel
import app.board.StoredShape
import app.ui.DefaultLocal
import app.ui.ModifierBlocks
import app.ui.RoomIcon
import app.ui.RoomTheme
import app.ui.RouteResolver
import java.time.Instant

/** The captured values mean different things for each [kind]. */
public class ComposeLambda private constructor(
    @JvmField public val kind: Int,
    @JvmField public val visibleState: Any?,
    @JvmField public val backStackState: Any?,
    @JvmField public val dismissState: Any?,
    @JvmField public val route: Any?,
    @JvmField public val navGraphBuilder: Any?,
    @JvmField public val navHostState: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Kind 1 stores its values in the shared slots in parameter order, so visibleState holds the
     * board and so on, as the else branch reads them.
     */
    public constructor(
        board: StoredBoard,
        shape: StoredShape,
        instant: Instant,
        f1: FunctionReferenceAdapter,
        chart: ChartModel,
        f3: FunctionReferenceAdapter
    ) : this(
        1,
        board,
        shape,
        instant,
        f1,
        chart,
        f3
    )

    /**
     * Kind 0 puts sharedState in the dismissState slot and shifts the rest, matching how branch 0
     * reads them.
     */
    public constructor(
        dismissing: v0.Y_2,
        currentEntry: v0.Y_2,
        route: Route,
        navController: V2.z_2,
        viewModel: AppViewModel,
        sharedState: v0.Y_2
    ) : this(
        0,
        dismissing,
        currentEntry,
        sharedState,
        route,
        navController,
        viewModel
    )

    override operator fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope: V.k_2 = p0 as V.k_2
                val entry: V2.k_2 = p1 as V2.k_2
                val composer: v0.l_2 = p2 as v0.l_2
                (p3 as Number).toInt()
                // Only the entry on top of the stack shows the scrim while it leaves.
                val covered: Boolean = if (!((visibleState as v0.Y_2).value as Boolean)) {
                    // A null top never matches, so the entry is not covered.
                    val top = (backStackState as v0.Y_2).value as V2.k_2?
                    top?.P == entry.P
                } else {
                    false
                }
                val impl: v0.o_2 = composer as v0.o_2
                impl.V(-1374438640)
                val transition: W.F0_2 = scope.a.a()
                val current: V.F_2 = transition.a.a() as V.F_2
                impl.V(-1288320625)
                // The scrim starts fully opaque only for a covered entry that has already reached
                // PostExit; otherwise it starts clear.
                val initial: Float = if (current == V.F_2.PostExit && covered) 1.0f else 0.0f
                impl.q(false)
                val targetState: V.F_2 = transition.d.value as V.F_2
                impl.V(-1288320625)
                val targetValue: Float = if (targetState == V.F_2.PostExit && covered) 1.0f else 0.0f
                impl.q(false)
                transition.f()
                impl.V(230688893)
                // Both the fade and the scrim share this tween, with arguments 240 and 0.
                val spec: W.N0_2 = DefaultLocal.tweenSpec(240, 0)
                impl.q(false)
                // This animated value drives the background painter, the modifier block and the
                // scrim painter alike.
                val scrim: W.B0_2 = W.L0_2.c(transition, initial, targetValue, spec, impl, 196608)
                impl.q(false)
                val fill: FillElement = androidx.compose.foundation.layout.e_2.c
                val background: Long = RoomTheme.colors(composer).background
                val shade: Long = RoomTheme.colors(composer).scrim
                val modifier: H0.r_2 = androidx.compose.ui.draw.a_2.c(
                    androidx.compose.ui.graphics.a_2.a(
                        androidx.compose.ui.draw.a_2.a(fill, ScrimPainter(scrim, background, 0)),
                        ModifierBlocks(5, scrim)
                    ),
                    ScrimPainter(scrim, shade, 1)
                )
                impl.V(2121646429)
                val statusInsets: c0.v0_2 = c0.c_2.e(impl)
                val cutoutInsets: c0.v0_2 = c0.c_2.e(impl)
                val union = c0.q0_2(statusInsets.f, cutoutInsets.b)
                val insets = c0.c0_2(union, 16)
                impl.q(false)
                val padded: H0.r_2 = c0.x0_2.a(modifier, insets)
                val measurePolicy: e1.H_2 = c0.o_2.d(H0.d_2.K, false)
                val keyHash: Int = impl.P
                val locals: v0.j0_2 = impl.n()
                val materialized: H0.r_2 = D3.f_2.U(padded, composer)
                val nodeFactory: g1.j_2 = g1.k_2.b
                impl.Z()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.j0()
                }
                v0.v_2.x(g1.k_2.f, measurePolicy, composer)
                v0.v_2.x(g1.k_2.e, locals, composer)
                val setKeyHash: g1.i = g1.k_2.g
                // The key hash is written on insertion or when the stored value differs, so
                // unchanged recompositions skip the write.
                if (impl.O || impl.I() != keyHash) {
                    Hashing.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                v0.v_2.x(g1.k_2.d, materialized, composer)
                RoomIcon(
                    RouteResolver.resolve(entry.L.L.e),
                    D0.h_2.e(
                        -1369945932,
                        RouteBody(
                            route as Route,
                            entry,
                            navGraphBuilder as V2.z_2,
                            navHostState as AppViewModel,
                            dismissState as v0.Y_2
                        ),
                        composer
                    ),
                    composer,
                    48
                )
                impl.q(true)
                return Unit
            }

            else -> {
                p0 as e0.c_2
                (p1 as Number).toInt()
                val composer: v0.l_2 = p2 as v0.l_2
                val changed: Int = (p3 as Number).toInt()
                // 0x81 masks bits 7 and 0; a result of 128 means bit 7 is set and bit 0 clear. For
                // example, 0x80 may skip and 0x81 never does.
                if ((changed and 0x81) == 128) {
                    val impl = composer as v0.o_2
                    // The body is skipped only when the composer also allows it, and then
                    // ScaffoldContent is not called at all.
                    if (impl.y()) {
                        impl.O()
                        return Unit
                    }
                }
                // The slot names belong to kind 0. Here they carry the board, shape, instant,
                // chart and two adapters.
                ScaffoldContent(
                    visibleState as StoredBoard,
                    backStackState as StoredShape,
                    dismissState as Instant,
                    route as FunctionReferenceAdapter,
                    navGraphBuilder as ChartModel,
                    navHostState as FunctionReferenceAdapter,
                    composer,
                    0
                )
                return Unit
            }
        }
    }
}
