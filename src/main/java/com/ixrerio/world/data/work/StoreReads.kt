package com.ixrerio.world.data.work

import app.preferences.ReadReceipt

/**
 * Runs [block] once the session store has been opened, [receipt] being what opening it read.
 * The regime sync reads the watched tokens' drift this way.
 */
internal suspend fun <T> readWith(receipt: ReadReceipt, block: suspend () -> T): T = block()
