package app.main

/**
 * Data class: equality and hashing use both chain and target.
 */
data class Target(val chain: String, val target: String)
