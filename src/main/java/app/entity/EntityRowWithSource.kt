package app.entity

// One row together with the source kind of its claim.
data class EntityRowWithSource(
  val sourceKind: String,
  val row: EntityRow,
)
