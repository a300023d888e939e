package app.token

/** A saved or known address that the typed one closely resembles ([address]). */
data class LookalikeMatch(val address: String)
