package app.rules

import app.dashboard.AlertCondition
import app.dashboard.ConditionSpec

/** Binds a row index to a two-argument callback taking a condition spec. */
fun indexedSpecCallback(onSpec: (Int, ConditionSpec) -> Unit, index: Int): (ConditionSpec) -> Unit =
    { onSpec(index, it) }

/** Binds a row index to a two-argument callback taking a transform. */
fun indexedTransformCallback(
    onTransform: (Int, (AlertCondition) -> AlertCondition) -> Unit,
    index: Int
): ((AlertCondition) -> AlertCondition) -> Unit =
    { transform -> onTransform(index, transform) }
