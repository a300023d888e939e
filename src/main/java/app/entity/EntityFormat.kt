package app.entity

import com.ixrerio.world.data.remote.dto.EntityEvidenceDto
import com.ixrerio.world.data.remote.dto.LabelClaimDto
import app.quote.SourceAttribution
import java.math.BigDecimal
import java.util.Locale

// Formatting of entity claims, evidence, dispute links and kinds.
internal object EntityFormat {
    // The entity's dispute link; null when the slug or the label id does
    // not match its pattern. Carries the label id when one is given.
    internal fun disputeLink(slug: String, label: String?): String? {
        // Both values are checked against anchored patterns and then inserted into the link
        // unencoded.
        if (!slugPattern.matches(slug)) return null
        if (label != null && !labelIdPattern.matches(label)) return null
        // For example, slug "acme" with label "evm:0xAb" ends in "#dispute=evm:0xAb", and a null
        // label ends in "#dispute".
        return "https://lumora.example/prism/entity/$slug#dispute${label?.let { "=$it" }.orEmpty()}"
    }

    /**
     * The slug is 1 to 81 characters and starts with a lowercase letter or digit.
     */
    private val slugPattern = Regex("^[a-z0-9][a-z0-9-]{0,80}$")
    /**
     * The label id is a prefix of 1 to 40 characters, one colon, then 1 to 120 letters or digits.
     */
    private val labelIdPattern = Regex("^[a-z0-9-]{1,40}:[A-Za-z0-9]{1,120}$")

    // Scrubbed statement; the reference only when it is https; the
    // observation date cut to its first ten characters.
    fun toEvidence(dto: EntityEvidenceDto): EvidenceLine = EvidenceLine(
        statement = SourceAttribution.scrubSources(dto.statement),
        reference = dto.reference?.takeIf { it.startsWith("https://") },
        observed = dto.observedAt?.let { "Observed ${it.take(10)}." },
    )

    // Source kinds in display order: kind, title, note.
    val sourceKindInfo: List<Triple<String, String, String>> = listOf(
        Triple(
            "heuristic", "Read from the chain",
            "A contract creator, read from the creation transaction. A fact, and it " +
                "says nothing about who controls the address.",
        ),
        Triple(
            "curated", "Hand checked against a public source",
            "Checked by a person against a public source and the chain before it was " +
                "written down.",
        ),
        Triple(
            "provider", "From a paid provider feed",
            "A provider's own labelling. Better than a crowd, not a fact.",
        ),
        Triple(
            "community", "From a community list, unchecked",
            "From a community maintained exchange list. Nobody at Lumora has " +
                "checked these.",
        ),
    )

    // Plain-words description per address kind.
    val entityKindInfo: Map<String, String> = mapOf(
        "hot" to "Moves often. Operational balances.",
        "cold" to "Moves rarely. Storage rather than working capital.",
        "deposit" to "Receives from one party and forwards to one place.",
        "operational" to "Does the work the entity exists to do.",
        "deployer" to "Deployed the contract. Read from the chain, not inferred.",
    )

    // Display names of dispute states.
    val disputeStateInfo: Map<String, String> = mapOf(
        "upheld" to "Upheld",
        "rejected" to "Rejected",
        "withdrawn" to "Withdrawn",
    )

    // Confidence, source and qualification of a claim; the open dispute
    // count is given only when it is above zero.
    internal fun claimDetails(claim: LabelClaimDto, openDisputes: Int?): ClaimMark {
        // Whole values print without decimals; others without trailing zeros.
        val conf = claim.confidence?.toDouble()?.takeIf { it.isFinite() }
        // NaN and infinite values count as not given. For example, 80.0 gives "80% confident" and
        // 72.50 gives "72.5% confident". Building from toString() avoids the long binary expansion
        // that BigDecimal(double) produces.
        val confidenceText = if (conf != null) "${
            if (conf % 1.0 == 0.0) {
                "${conf.toLong()}"
            } else {
                BigDecimal(conf.toString()).stripTrailingZeros().toPlainString()
            }
        }% confident" else "Confidence not given"
        // These titles repeat those in sourceKindInfo, so both must change together.
        val sourceText = when (claim.sourceKind) {
            "curated" -> "Hand checked against a public source"
            "heuristic" -> "Read from the chain"
            "community" -> "From a community list, unchecked"
            "provider" -> "From a paid provider feed"
            else -> "Source not stated"
        }
        // A null, zero or negative count gives no text, and 2 gives "2 open disputes". Only the
        // exact state "qualified" marks a claim as qualified.
        return ClaimMark(
            confidence = confidenceText,
            source = sourceText,
            qualified = claim.state == "qualified",
            disputes = openDisputes?.takeIf { it > 0 }
                ?.let { "$it open dispute${if (it == 1) "" else "s"}" },
        )
    }

    // Known kinds get their label; others have dashes turned to spaces and
    // the first letter capitalised, or "Unknown kind" when blank.
    fun kindLabel(kind: String): String = when (kind) {
        "bridge" -> "Bridge"
        "market-maker" -> "Market maker"
        "protocol" -> "Protocol"
        "individual" -> "Individual"
        "fund" -> "Fund"
        "mixer" -> "Mixer"
        "deployer" -> "Deployer"
        "treasury" -> "Treasury"
        "exchange" -> "Exchange"
        else -> kind.replace('-', ' ')
            .replaceFirstChar { it.titlecase(Locale.US) }
            .let { if (it.isBlank()) "Unknown kind" else it }
    }
}
