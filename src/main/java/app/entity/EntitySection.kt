package app.entity

/** One titled source-kind group. */
internal data class EntitySection(
    val title: String,
    val note: String,
    val rows: List<EntityRow>,
)
