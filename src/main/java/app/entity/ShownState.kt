/*
 * Holds everything the entity page displays as one immutable EntityScreenState value. As a data
 * class, its equality compares every field. The raw confidence number and its formatted figure are
 * kept side by side.
 */
package app.entity

/**
 * The entity page's contents.
 */
internal data class ShownState(
    val name: String,
    val kind: String,
    val mark: ClaimMark,
    val sourceRef: String?,
    val firstSeen: String,
    val disclosure: String,
    val summary: String?,
    val reasons: List<String>,
    val evidence: List<EvidenceLine>,
    val addresses: List<AddressCard>,
    val addressLine: String,
    val partial: Boolean,
    val closedDisputes: List<String>,
    val slug: String,
    val confidence: Double?,
    /** The mark's "{n}% confident" figure; null where none is given. */
    val confidenceFigure: String?,
) : EntityScreenState {
    /**
     * Lists every constructor property, but under the label Shown rather than the class name.
     */
    override fun toString(): String =
        "Shown(name=$name, kind=$kind, mark=$mark, sourceRef=$sourceRef, firstSeen=$firstSeen, " +
            "disclosure=$disclosure, summary=$summary, reasons=$reasons, evidence=$evidence, " +
            "addresses=$addresses, addressLine=$addressLine, partial=$partial, " +
            "closedDisputes=$closedDisputes, slug=$slug, confidence=$confidence, " +
            "confidenceFigure=$confidenceFigure)"
}
