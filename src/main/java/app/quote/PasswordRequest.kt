package app.quote

/** A request for a generated password of [length] characters. */
data class PasswordRequest(val length: Int)
