package app.sync

import app.store.WatchEntity
import com.ixrerio.world.data.remote.dto.PrismWatchItemDto
import java.util.Locale

/**
 * Builds [WatchKey]s from stored rows and server rows with the same arithmetic
 * in both places, so matching items end up with equal keys.
 */
internal object WatchKeys {

    /** A 0x-prefixed address of 40 hex digits, checksummed or lower-case. */
    val ADDRESS_PATTERN = Regex("^0x[0-9a-fA-F]{40}$")

    /** Map aliased chain names onto one canonical name per chain. */
    fun normalizeChain(label: String): String =
        when (label.trim().lowercase(Locale.ROOT)) {
            "multi chain", "multi-chain", "multichain" -> "multi"
            "bnb/evm" -> "bsc"
            "bnb chain", "bsc", "bnb smart chain" -> "bsc"
            else -> label.trim().lowercase(Locale.ROOT)
        }

    /**
     * Must match fromServer step for step; any difference makes a stored item and its server row
     * compare unequal.
     */
    fun fromStored(entity: WatchEntity): WatchKey =
        WatchKey(
            kind = entity.kind.trim().lowercase(Locale.ROOT),
            chain = normalizeChain(entity.chain),
            target = entity.target.trim().let {
                // Only well-formed addresses are lower-cased, so checksummed and lower-case forms
                // of one address match; other targets keep their case.
                if (ADDRESS_PATTERN.matches(it)) it.lowercase(Locale.ROOT) else it
            },
        )

    fun fromServer(item: PrismWatchItemDto): WatchKey =
        WatchKey(
            kind = item.kind.trim().lowercase(Locale.ROOT),
            chain = normalizeChain(item.chain),
            target = item.target.trim().let {
                if (ADDRESS_PATTERN.matches(it)) it.lowercase(Locale.ROOT) else it
            },
        )
}

/** The canonical name of this chain, as [WatchKeys.normalizeChain] gives it. */
fun String.normalizeChain(): String = WatchKeys.normalizeChain(this)
