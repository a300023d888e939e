package app.sync

import app.quote.AppFailure
import java.io.IOException

/** A failure already worded for the person to read. */
class AppException(
    override val message: String,
    val code: Int = 0,
) : IOException(message), AppFailure
