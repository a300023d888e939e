package app.mapping

/**
 * Adds [exception] to [e] as a suppressed exception, unless both are the same throwable.
 *
 * Below API 19 the call goes through the reflected `addSuppressed` method, if one was found; otherwise,
 * including when the API level is unknown, `Throwable.addSuppressed` is called directly.
 */
fun addSuppressedSafely(e: Throwable, exception: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException on self-suppression, so an identical
    // pair is skipped.
    if (e === exception) return
    val sdkInt = Q5.a_2.a
    if (sdkInt != null && sdkInt < 19) {
        P5.a_2.a?.invoke(e, exception)
    } else {
        e.addSuppressed(exception)
    }
}
