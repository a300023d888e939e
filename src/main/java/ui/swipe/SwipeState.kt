package ui.swipe

/**
 * The swipe state that `app.ui.TypedDispatch`'s kind 2 hands to `app.controls.ButtonRow.Row`; its callers call
 * no member of it.
 */
interface SwipeState
