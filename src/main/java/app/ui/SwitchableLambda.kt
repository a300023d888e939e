/*
 * Runs one of two bodies chosen by kind; modifier, target and variant are read as different types
 * in each body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import O0.g
import O0.h
import O0.l
import V2.R
import V2.a
import V2.j
import t0.a
import u3.A

class SwitchableLambda(
    val kind: Int,
    val modifier: Any?,
    val target: Any?,
    val variant: Boolean,
) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = arg as O0.H_2
                val progress = u3.L_2.A((modifier as t0.o_2).a(), 0f, 1f)
                // Without variant, progress drives all three calls: progress 0.5 gives 90 * 0.5 =
                // 45 here and 0.5 + 0.5 * 0.5 = 0.75 for h and l. With variant, target's value and
                // 1.0 are used instead.
                scope.g(if (variant) ((target as v0.T0_2).value as Number).toFloat() else 90f * progress)
                val s = 0.5f + 0.5f * progress
                scope.h(if (variant) 1.0f else s)
                scope.l(if (variant) 1.0f else s)
                return Unit
            }
            else -> {
                val effectScope = arg as v0.G_2
                val controller = modifier as V2.k_2
                val state = target as F0.v_2
                val callback = W2.k_2(variant, state, controller)
                controller.R.j.a(callback)
                return O2.m_2(3, controller, callback)
            }
        }
    }
}
