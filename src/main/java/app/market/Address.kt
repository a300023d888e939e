/*
 * Pairs a chain string with a target string as a LookupQuery value.
 */
package app.market

data class Address(val chain: String, val target: String) : LookupQuery
