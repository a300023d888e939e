package app.dashboard

/** The rule screens and the repository name the alert severity [PrismAlertRuleInput] under these names too. */
typealias AlertRuleInput = PrismAlertRuleInput

typealias PrismAlertChannelInput = PrismAlertRuleInput
