package app.quote

/** The object that generates passwords for a [PasswordRequest] is [ChainMatcher]. */
typealias PasswordGenerator = ChainMatcher
