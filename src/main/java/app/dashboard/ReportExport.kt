package app.dashboard

import java.time.Instant

/** A report-export entry in the library (metadata only). */
data class ReportExport(
    val id: String,
    val roomId: String?,
    val roomTitle: String,
    val format: String,
    val status: String,
    val watermarked: Boolean,
    /** Size of the rendered file in bytes, or null when it wasn't recorded;
     *  `formatSize` never shows a made-up number for it. */
    val byteSize: Long?,
    /** Provenance of what this was rendered from. */
    val sourceAppendix: String,
    val createdAt: Instant
) {
    /** `2.4 MB` / `380 KB` / `12 B`; without a size, says whether it's still rendering. */
    fun formatSize(): String = when {
        // A null size reads "size not recorded" only for the statuses "ready" and "complete"; any
        // other status reads "still rendering".
        byteSize == null -> if (status == "ready" || status == "complete") "size not recorded" else "still rendering"
        // Long division leaves whole tenths of a MB, then dividing by 10.0 gives one decimal:
        // 2,516,582 / 104857 = 24, shown as 2.4 MB.
        byteSize >= 1024 * 1024 -> "${byteSize / 104857 / 10.0} MB"
        // Integer division truncates: 389,500 B gives 380 KB.
        byteSize >= 1024 -> "${byteSize / 1024} KB"
        else -> "$byteSize B"
    }

    /** The export's format ([format]), as the export row labels it. */
    fun formatLabel(): String = format
}
