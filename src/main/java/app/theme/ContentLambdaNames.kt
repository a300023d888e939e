package app.theme

import app.dashboard.WorkspaceAllowance
import app.entity.EntityRowWithSource
import app.entity.LookupState
import app.pools.PoolRow

/** The rows a loaded entity index sent; none before it loads. */
internal val LookupState.entities: List<EntityRowWithSource>
    get() = (this as? LookupState.Loaded)?.entities.orEmpty()

/** How many entities the loaded index holds; 0 before it loads. */
internal val LookupState.total: Int
    get() = (this as? LookupState.Loaded)?.total ?: 0

/** A pool's name: its pair. */
internal val PoolRow.name: String get() = pair

/** A pool's second line: its exchange. */
internal val PoolRow.detail: String get() = dex

/** How many rules the workspace may keep, or null without a limit. */
internal val WorkspaceAllowance.allowance: Int? get() = limit
