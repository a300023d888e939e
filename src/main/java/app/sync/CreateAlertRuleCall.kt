/*
 * Builds an alert-rule creation request from the constructor values when invoked, posts it with
 * the session's bearer header, and hands the response to the repository's toAlertRule. Each
 * instance is a suspend () -> AlertRule, so it can be passed wherever such a function is expected.
 */
package app.sync

import app.dashboard.AlertCondition
import app.dashboard.AlertRule
import app.dashboard.PrismAlertChannelInput
import app.dashboard.UserSession
import com.ixrerio.world.data.remote.dto.PrismAlertRuleRequest
import com.ixrerio.world.data.remote.dto.PrismConditionDto

internal class CreateAlertRuleCall(
    private val repository: WorldRepository,
    private val session: UserSession,
    private val name: String,
    private val description: String,
    private val target: String,
    private val targetIsWallet: Boolean,
    private val conditions: List<AlertCondition>,
    private val matchAll: Boolean,
    private val channel: PrismAlertChannelInput,
) : suspend () -> AlertRule {
  override suspend fun invoke(): AlertRule {
    val response = repository.api.createAlertRule(
        repository.bearerHeader(session),
        PrismAlertRuleRequest(
            title = name,
            chain = description,
            target = target.trim(),
            targetKind = if (targetIsWallet) "wallet" else "token",
            match = if (matchAll) "all" else "any",
            severity = channel.kind,
            conditions = conditions.map {
                PrismConditionDto(
                    type = it.type,
                    value = it.value,
                    direction = it.direction,
                    window = it.window,
                    level = it.level,
                )
            },
        ),
    )
    return repository.toAlertRule(response)
  }
}
