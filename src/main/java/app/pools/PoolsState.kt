package app.pools

/** What the pools screen shows: a list, a sentence, a failure or nothing yet. */
interface PoolsState

/** Nothing read yet, or a read that is starting over. */
data object IdleState : PoolsState

/** A read that came back empty. */
data object EmptyState : PoolsState
