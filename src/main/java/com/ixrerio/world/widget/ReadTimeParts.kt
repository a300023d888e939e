package com.ixrerio.world.widget

/** Clock text plus an optional day ("yesterday", "on 9 Jan") and its short form; both are null for today. */
class ReadTimeParts(val clock: String, val day: String?, val shortDay: String?)
