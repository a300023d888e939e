package app.entity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quote.SourceAttribution
import app.sync.EntityRead
import app.sync.IxrerioRepository
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model for the entity page. It looks up the entity its route names
 * and maps the answer into what the page shows.
 *
 * The slug is checked against [SLUG_PATTERN] before anything is sent. A slug
 * that does not match is not looked up, and the page settles on the idle state.
 */
class EntityViewModel(
    private val reads: IxrerioRepository,
    saved: SavedStateHandle,
) : ViewModel() {
    /** The entity the route names, or blank when none was supplied. */
    val slug: String = saved.get<String>("slug").orEmpty()

    /**
     * The page's state, exposed read-only so a view cannot overwrite what the
     * load decided. The load starts as soon as the view model exists.
     */
    private val mutableState: MutableStateFlow<EntityScreenState> = MutableStateFlow(LoadingState)
    val state: StateFlow<EntityScreenState> = mutableState.asStateFlow()

    /** The load in flight, cancelled when a new load starts. */
    private var loadJob: Job? = null

    /**
     * Property initializers and this block run in the order they are written, so slug,
     * mutableState and loadJob must stay above it for load() to find them set.
     */
    init {
        load()
    }

    /** Loads the entity [slug] names, cancelling a load still in flight. */
    fun load() {
        // The earlier load is cancelled before the state goes back to loading, so a retry shows
        // loading even when the earlier load had already settled.
        loadJob?.cancel()
        mutableState.value = LoadingState
        loadJob =
            viewModelScope.launch {
                // A slug that does not match the pattern is never sent: the
                // page settles on the idle state without a call.
                if (!SLUG_PATTERN.matches(slug)) {
                    // A blank slug, an uppercase letter or a slug longer than 120 characters lands
                    // here, and nothing is sent.
                    mutableState.value = IdleState
                    return@launch
                }
                val read = reads.lookupEntity(slug)
                mutableState.value =
                    when (read) {
                        // A null answer leaves the page on loading, and this load makes no further
                        // change.
                        null -> LoadingState
                        is EntityRead.Empty -> NotFoundState
                        // A missing token gives the same idle state as a slug that fails the
                        // pattern.
                        is EntityRead.MissingToken -> IdleState
                        is EntityRead.Failed -> FailedState(read.reason)
                        is EntityRead.Found -> {
                            val lookup = read.value
                            val entity = lookup.entity
                            val unavailable = lookup.unavailable
                            when {
                                // The server sent a sentence in place of the entity.
                                entity == null && !unavailable.isNullOrBlank() -> {
                                    UnavailableState(SourceAttribution.scrubSources(unavailable))
                                }
                                entity != null -> {
                                    val known = entity.addresses.size
                                    // The total is never below the count on hand. A served total
                                    // of 3 with 5 addresses gives "5 addresses". A served total of
                                    // 12 with 5 gives "Showing 5 of 12 addresses", and 1200 prints
                                    // as "1,200".
                                    val total = maxOf(entity.addressTotal, known)
                                    // Only a total of exactly one is singular, so zero reads "0
                                    // addresses".
                                    val countLabel = if (total == 1) "address" else "addresses"
                                    ShownState(
                                        name = entity.name,
                                        kind = EntityFormat.kindLabel(entity.kind),
                                        mark = EntityFormat.claimDetails(entity.claim, entity.disputes?.open),
                                        sourceRef =
                                            entity.claim.sourceRef?.takeIf {
                                                // Only an https link is kept. Any other scheme, or a
                                                // plain string, leaves the page with no source link.
                                                it.startsWith("https://")
                                            },
                                        firstSeen = entity.firstSeenAt.take(10),
                                        disclosure = SourceAttribution.scrubSources(entity.claim.disclosure),
                                        summary = entity.summary?.takeIf { it.isNotBlank() }?.let(SourceAttribution::scrubSources),
                                        reasons = entity.claim.reasons.map(SourceAttribution::scrubSources),
                                        evidence = entity.claim.evidence.map(EntityFormat::toEvidence),
                                        addresses =
                                            entity.addresses
                                                .map { address ->
                                                    AddressCard(
                                                        key = "${address.chain}:${address.address}",
                                                        address = address.address,
                                                        where = "${address.chain} / ${address.role}",
                                                        roleNote = EntityFormat.entityKindInfo[address.role] ?: "Role recorded without a note.",
                                                        mark = EntityFormat.claimDetails(address.claim, null),
                                                        evidence = address.claim.evidence.map(EntityFormat::toEvidence),
                                                    )
                                                }.distinctBy { it.key },
                                        addressLine =
                                            if (known >= total) {
                                                "${"%,d".format(Locale.US, total)} $countLabel"
                                            } else {
                                                "Showing ${"%,d".format(Locale.US, known)} of ${"%,d".format(Locale.US, total)} $countLabel"
                                            },
                                        partial = known < total,
                                        closedDisputes =
                                            entity.disputes
                                                ?.closed
                                                .orEmpty()
                                                .map { dispute ->
                                                    val state = EntityFormat.disputeStateInfo[dispute.status] ?: "Closed"
                                                    // Only the first ten characters are kept, and a
                                                    // shorter value is kept whole. A null date adds
                                                    // nothing.
                                                    val resolved = dispute.resolvedAt?.let { " ${it.take(10)}" }.orEmpty()
                                                    // A null or blank resolution adds nothing. Otherwise
                                                    // the scrubbed text follows a colon.
                                                    val resolution = dispute.resolution.takeIf { !it.isNullOrBlank() }?.let { ": ${SourceAttribution.scrubSources(it)}" }.orEmpty()
                                                    "$state$resolved$resolution"
                                                },
                                        slug = entity.slug,
                                        confidence = entity.claim.confidence?.takeIf { it.isFinite() },
                                        confidenceFigure =
                                            entity.claim.confidence?.takeIf { it.isFinite() }?.let { confidence ->
                                                // Whole numbers print without a fraction; others
                                                // print in plain notation without trailing zeros.
                                                if (confidence % 1.0 == 0.0) {
                                                    "${confidence.toLong()}%"
                                                } else {
                                                    // Building from the Double's string keeps its
                                                    // shortest decimal form, so 0.1 stays "0.1" and not
                                                    // the long binary expansion BigDecimal(Double)
                                                    // gives.
                                                    val decimal = BigDecimal(confidence.toString())
                                                    val plain =
                                                        if (decimal.signum() == 0) {
                                                            BigDecimal(BigInteger.ZERO, 0)
                                                        } else {
                                                            // toPlainString avoids exponent notation: 1.0E-5
                                                            // becomes "0.00001%", and 12.50 becomes "12.5%".
                                                            decimal.stripTrailingZeros()
                                                        }
                                                    "${plain.toPlainString()}%"
                                                }
                                            },
                                    )
                                }
                                else -> IdleState
                            }
                        }
                    }
            }
    }

    /**
     * A slug is 1 to 120 characters, starts with a lowercase letter or digit, and may then use
     * dots, underscores and hyphens.
     */
    companion object {
        /** The slug shape a lookup may be asked for. */
        private val SLUG_PATTERN = Regex("^[a-z0-9][a-z0-9._-]{0,119}$")
    }
}
