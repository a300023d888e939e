package app.entity

/** The entity page's state: [ShownState], [FailedState], [UnavailableState] or one of these. */
sealed interface EntityScreenState

/** The lookup is in flight. */
data object LoadingState : EntityScreenState

/** The server holds no entity under the slug. */
data object NotFoundState : EntityScreenState

/** Nothing was looked up: the slug does not match the pattern, or there is no token. */
data object IdleState : EntityScreenState
