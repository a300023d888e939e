/*
 * A two-argument callback that rewrites one entry of the draft's condition list in draftState and
 * keeps the rest. The kind given to the constructor decides whether the second argument is a spec
 * to build from or a transform of the current entry.
 */
package app.rules

import app.dashboard.ConditionSpec as AlertCondition
import app.dashboard.AlertCondition as ConditionSpec
import kotlinx.coroutines.flow.update

/**
 * Replaces the draft condition at index [p0]. Kind 0 builds it from the chosen
 * [AlertCondition]; any other kind passes the current one through a transform.
 */
class RuleItemUpdater(
    private val kind: Int,
    private val receiver: EmitContinuation,
) : (Int, Any) -> Unit {

    override fun invoke(p0: Int, p1: Any) {
        when (kind) {
            0 -> {
                // With the swapped import aliases, this AlertCondition is
                // app.dashboard.ConditionSpec, and the value built below is
                // app.dashboard.AlertCondition.
                val condition = p1 as AlertCondition
                receiver.draftState.update { draft ->
                    draft.copy(
                        conditions = draft.conditions.mapIndexed { index, item ->
                            if (index == p0) {
                                // Level kinds get a null value and Elevated in the last slot; only
                                // price-move gets 24h in the fourth slot.
                                ConditionSpec(
                                    condition.id,
                                    if (condition.kind == "level") null else condition.defaultValue(),
                                    EmitContinuation.labelFor(condition),
                                    if (condition.id == "price-move") "24h" else null,
                                    if (condition.kind == "level") "Elevated" else null,
                                )
                            } else {
                                item
                            }
                        },
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val transform = p1 as (ConditionSpec) -> ConditionSpec
                // An index outside the list matches no entry, so the draft keeps the same
                // conditions.
                receiver.draftState.update { draft ->
                    draft.copy(
                        conditions = draft.conditions.mapIndexed { index, item ->
                            if (index == p0) transform(item) else item
                        },
                    )
                }
            }
        }
    }
}
