package app.sync

import app.quote.Cached

/** The stored market snapshot, as [WorldRepository.loadCachedSnapshot] reads it. */
typealias WorkspaceSnapshot = Cached
