/*
 * Groups stored board rows with a total, an order and a nullable cannot.
 */
package app.board

import app.rewind.StoredBoardRow

data class StoredShape(
    val rows: List<StoredBoardRow>,
    val total: Int,
    val order: String,
    val cannot: String?,
)
