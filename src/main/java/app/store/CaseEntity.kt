/*
 * Room row for the cases table, one row per id; the timestamps are Long values and
 * investigationJson is the only nullable column.
 */
package app.store

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cases")
data class CaseEntity(
    @PrimaryKey val id: String,
    val chain: String,
    val kind: String,
    val target: String,
    val title: String,
    val status: String,
    val investigationJson: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val starred: Boolean,
    val provider: String,
    val observedAt: Long,
)
