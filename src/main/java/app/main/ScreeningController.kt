package app.main

/** The notification gate as the gate panel takes it: one state object, two names. */
typealias ScreeningController = NotificationPermissionState
