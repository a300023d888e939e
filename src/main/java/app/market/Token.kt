/*
 * Pairs a chain name with a query as list item state.
 */
package app.market

data class Token(val chain:String, val query:String): ListItemState
