/*
 * Before/after character pair; isChanged is false when both match, nulls included.
 */
package app.ui

data class Place(
    val from: Char?,
    val to: Char?,
) {
    val isChanged: Boolean
        get() = from != to
}
