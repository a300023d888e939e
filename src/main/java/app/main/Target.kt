package app.main

/**
 * Data class: equality and hashing use both chain and target.
 */
data class Target(@JvmField val chain: String, @JvmField val target: String)
