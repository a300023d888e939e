package app.export

/** The lines shown when a call fails. */
object ChainAddressRoute {
    /** [line], followed by what the failure says about itself when it says anything. */
    fun messageFor(line: String, error: Throwable): String =
        error.message?.takeIf { it.isNotBlank() }?.let { "$line ($it)" } ?: line
}
