/*
 * Holds the display-ready fields of one entity list row.
 */
package app.entity

data class EntityRow(
  val slug: String,
  val name: String,
  val meta: String,
  val mark: ClaimMark,
  val disclosure: String,
)
