package app.gesture

/** The destination whose content RouteScreenContent's kind 1 shows for its back stack entry. */
interface SwipeCallback
