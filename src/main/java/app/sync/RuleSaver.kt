/*
 * Builds a normalized watch key from kind, chain and target and reads the stored watches once. It
 * upserts a new entity with a random id only when no stored watch maps to the same key.
 */
package app.sync

import app.store.WatchEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.util.Locale
import java.util.UUID

/** Normalizes one watch and stores it unless an equal watch key is already stored. */
internal class RuleSaver(
    private val kind: String,
    private val chain: String,
    private val target: String,
    private val repo: WorldRepository,
    private val note: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val normalizedKind = kind.trim().lowercase(Locale.ROOT)
        val normalizedChain = WatchKeys.normalizeChain(chain)
        // Targets matching the address pattern are lowercased, so two spellings that differ only
        // in case produce the same key; other targets keep their case.
        val normalizedTarget = target.trim().let { if (WatchKeys.ADDRESS_PATTERN.matches(it)) it.lowercase(Locale.ROOT) else it }
        val key = WatchKey(normalizedKind, normalizedChain, normalizedTarget)

        val current = repo.settingsStore.observeWatches().first()
        if (current.any { WatchKeys.fromStored(it) == key }) return

        // A blank note labels the watch with the target's first ten characters, and a shorter
        // target is used whole.
        repo.settingsStore.upsert(
            WatchEntity(
                id = UUID.randomUUID().toString(),
                chain = key.chain,
                kind = key.kind,
                target = key.target,
                label = note.ifBlank { key.target.take(10) },
                true,
                null,
                false,
            ),
        )
    }
}
