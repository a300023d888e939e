package app.desk

/** A token listed on the desk; a tap opens it by [tokenId]. */
data class TokenRow(val tokenId: String)
