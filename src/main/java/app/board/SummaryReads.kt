package app.board

import app.mapping.plural
import app.sync.IxrerioRepository

/** The whole-market summary's raw read, as the summary loader runs it. */
internal suspend fun IxrerioRepository.fetchGlobal() = api.prismGlobal()

/** A count with its noun, for the summary's counts that come as longs. */
internal fun Long.plural(singular: String): String = toInt().plural(singular)
