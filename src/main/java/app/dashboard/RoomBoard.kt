package app.dashboard

/**
 * Everything the dashboard shell needs, gathered in one pass: the rooms, the workspace
 * allowance and the plan.
 */
data class RoomBoard(
    val rooms: List<RoomSummary>,
    val allowance: WorkspaceAllowance,
    /** The entitlement label of the account. */
    val plan: String
)
