package app.math.adapter

import java.util.function.DoubleUnaryOperator

class DoubleFunctionAdapter(
    @JvmField val function: (Double) -> Number,
    @JvmField val kind: Int,
) : DoubleUnaryOperator {

    override fun applyAsDouble(operand: Double): Double {
        // Every kind forwards the operand to the wrapped function.
        return when (kind) {
            0 -> function(operand).toDouble()
            else -> function(operand).toDouble()
        }
    }
}
