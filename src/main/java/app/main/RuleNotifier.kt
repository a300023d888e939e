package app.main

/** What arming a rule tells: the notification gate, whose prompt it arms with the rule's [RuleSummary]. */
typealias RuleNotifier = NotificationPermissionState
