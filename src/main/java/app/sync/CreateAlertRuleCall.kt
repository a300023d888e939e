package app.sync

import app.dashboard.AlertCondition
import app.dashboard.PrismAlertChannelInput
import app.dashboard.UserSession
import com.ixrerio.world.data.remote.dto.PrismAlertRuleRequest
import com.ixrerio.world.data.remote.dto.PrismConditionDto

internal suspend fun IxrerioRepository.createAlertRuleCall(
    session: UserSession,
    name: String,
    description: String,
    target: String,
    targetIsWallet: Boolean,
    conditions: List<AlertCondition>,
    matchAll: Boolean,
    channel: PrismAlertChannelInput,
): PrismAlertRule {
    // Only the target is trimmed, and name and description are sent as given. The two flags become
    // "wallet"/"token" and "all"/"any".
    val response = ixrerioApi.createAlertRule(
        authorization = bearerHeader(session),
        request = PrismAlertRuleRequest(
            name = name,
            description = description,
            target = target.trim(),
            targetType = if (targetIsWallet) "wallet" else "token",
            matchMode = if (matchAll) "all" else "any",
            channelKind = channel.kind,
            conditions = conditions.map {
                // Conditions keep their order and map field for field, so an empty list is sent
                // empty.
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
    return response.toAlertRule()
}
