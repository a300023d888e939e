package app.entity

/** One address record in display shape, with its role note, claim mark and evidence. */
data class AddressCard(
    val key: String,
    val address: String,
    val where: String,
    val roleNote: String,
    val mark: ClaimMark,
    val evidence: List<EvidenceLine>,
)
