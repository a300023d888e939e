package app.quote

/** A failure whose message is already worded for the person to read. */
interface AppFailure
