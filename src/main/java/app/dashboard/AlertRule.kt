/*
 * Describes a composite alert rule on a chain target, with arming, delay and evaluation times.
 */
package app.dashboard

import java.time.Instant

/**
 * lastEvaluatedAt and lastTriggeredAt may be null; isWallet returns watchesWallet unchanged.
 */
data class AlertRule(
    val id: String,
    val title: String,
    val chain: String,
    val target: String,
    val watchesWallet: Boolean,
    val conditions: List<AlertCondition>,
    val matchAll: Boolean,
    val severity: PrismAlertRuleInput,
    val armed: Boolean,
    val delayMinutes: Int,
    val lastEvaluatedAt: Instant?,
    val lastTriggeredAt: Instant?,
) {
    /** Whether the rule watches a wallet ([watchesWallet]). */
    val isWallet: Boolean get() = watchesWallet
}
