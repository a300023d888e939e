package app.gesture

/**
 * The navigator that RouteScreenContent's kind 1 (a dialog destination's body) keys its effect on;
 * nothing builds that kind yet.
 */
interface SwipeState
