package app.rewind

import android.content.Context
import app.dashboard.PrismSnapshot
import com.ixrerio.world.data.rewind.RewindFile
import com.ixrerio.world.data.rewind.RewindMark
import java.io.File
import java.io.FileOutputStream
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * A local, bounded ring of canonical board readings behind the Rewind screen. Each reading is a
 * single gzip file carrying its mark and its rows. A compact index lists the marks on the scrub rail.
 *
 * A small LRU of decoded readings keeps time-scrubbing bounded in memory: hopping between marks
 * reuses a few cached readings instead of re-reading and re-decoding the disk file every time.
 */
class RewindStore(
    context: Context,
    private val json: Json,
) {
    /**
     * When dir is null, readings live only in cache and no index is written.
     */
    private val dir: File? = File(context.noBackupFilesDir, "board-rewind")
    // All I/O is serialized under `mutex`, so the index and pruning see one writer at a time.
    private val limits = RewindLimits()
    private val nowMillis: () -> Long = System::currentTimeMillis
    private val mutex = Mutex()
    private val index = MutableStateFlow<List<RewindMark>>(emptyList())
    /**
     * Filled only when dir is null. The on-disk store never puts entries here.
     */
    private val cache = HashMap<Long, RewindFile>()

    // A tiny bounded LRU of decoded readings, keyed by the reading's time. Only touched under the mutex.
    private val lruCache = object : LinkedHashMap<Long, RewindReading>(8, 0.75f, true) {
        // With access order on, a ninth entry evicts the least recently read reading.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, RewindReading>) = size > 8
    }

    /** Whether [init] has already run. */
    private var initialized = false

    /** Runs [init] under [mutex] unless it already ran. */
    private suspend fun initOnce() {
        // This check runs without the lock. init re-checks under the mutex, so racing callers
        // still run it once.
        if (initialized) return
        mutex.withLock { init() }
    }

    /**
     * Scans the noBackupFilesDir/board-rewind directory, discards any temporary files left by crashed
     * writes, prunes retained readings per [limits], writes the index atomically, and seeds the
     * in-memory index. Idempotent; callers hold [mutex].
     */
    private fun init() {
        if (initialized) return
        // Mark done before the I/O runs, so the work runs only once.
        initialized = true
        val d = dir ?: return
        runCatching { d.mkdirs() }
        // Leftover .tmp files come from writes that stopped before their move. The file they would
        // replace is untouched.
        d.listFiles(TmpFileFilter())?.forEach { runCatching { it.delete() } }
        val ids = d.listFiles()
            ?.mapNotNull { f ->
                val n = f.name
                // Only numeric stems count, and names ending .json.gz.tmp never match.
                if (n.endsWith(".json.gz")) n.removeSuffix(".json.gz").toLongOrNull() else null
            }
            ?.toSet().orEmpty()
        val indexFile = File(d, "index.json")
        val loaded = if (indexFile.exists()) {
            runCatching {
                // An unreadable index decodes to null and is rebuilt from the entry files below.
                json.decodeFromString(ListSerializer(RewindMark.serializer()), indexFile.readText(Charsets.UTF_8))
            }.getOrNull()
        } else {
            null
        }
        val base = loaded ?: ids.mapNotNull { loadFile(it)?.mark }
        // Filter to ids whose file is on disk before pruning, so the retention window isn't anchored to
        // an orphaned entry.
        val present = base.filter { it.at in ids }
        val pruned = present.thin(computeExpiry(present), limits)
        val liveAts = pruned.map { it.at }.toSet()
        // Deletes every file the pruned list drops, including files the index never listed.
        for (o in ids) if (o !in liveAts) deleteEntry(o)
        // The in-memory index is set even if this write fails. The next addReading writes it
        // again.
        if (loaded == null || loaded != pruned) runCatching { writeIndex(pruned) }
        index.value = pruned
    }

    /** The retained marks; collecting them first brings the store up. */
    val marks: Flow<List<RewindMark>>
        get() = index.onStart { initOnce() }

    /** The retained marks, under the name the regime streak reads them by. */
    fun getindex(): Flow<List<RewindMark>> = marks

    /**
     * Best-effort delete of an orphan or pruned entry and its LRU line; an undeleted orphan is swept
     * by the next prune. The in-process store has no files and drops the entry from memory.
     */
    private fun deleteEntry(at: Long) {
        lruCache.remove(at)
        if (dir == null) {
            cache.remove(at)
            return
        }
        runCatching { entryFile(at).delete() }
    }

    /**
     * The decoded reading stored at [at], or null when no mark stands there or its file is missing
     * or unreadable.
     */
    suspend fun readEntry(at: Long): RewindReading? = mutex.withLock {
        init()
        // A hit skips the index check. deleteEntry clears pruned times from the LRU, so a hit is
        // always still retained.
        lruCache[at]?.let { return@withLock it }
        // A file left on disk after pruning dropped it is not served.
        if (index.value.none { it.at == at }) return@withLock null
        val file = loadFile(at) ?: return@withLock null
        RewindReading(
            mark = file.mark,
            assets = file.rows.map { it.fromRow() },
        ).also { lruCache[at] = it }
    }

    /** Parses a stored reading. Missing or unreadable files return `null`. */
    private fun loadFile(at: Long): RewindFile? {
        if (dir == null) return cache[at]
        val file = entryFile(at)
        if (!file.exists()) return null
        return runCatching {
            val text = GZIPInputStream(file.inputStream()).use { it.readBytes().toString(Charsets.UTF_8) }
            json.decodeFromString(RewindFile.serializer(), text)
        }.getOrNull()
    }

    /**
     * For example, at = 1_700_000_000_000 maps to "1700000000000.json.gz".
     */
    private fun entryFile(at: Long): File = File(dir, "$at.json.gz")

    /**
     * Stores [snapshot] as one reading at its own moment. A no-op on an empty board, and when a
     * reading is already stored at this exact time, so replaying one reading can't bloat the tape.
     */
    suspend fun addReading(snapshot: PrismSnapshot): Boolean = mutex.withLock {
        init()
        if (snapshot.board.isEmpty()) return@withLock false
        val at = snapshot.generatedAt.toEpochMilli()
        val current = index.value
        if (current.any { it.at == at }) return@withLock false
        // Duplicates are removed before the cap, so a repeated slug can't use up maxRows.
        val rows = snapshot.board
            .distinctBy { it.slug }
            .take(limits.maxRows)
            .map { it.toRow(limits.seriesPoints) }
        val mark = RewindMark(
            at = at,
            provider = snapshot.source,
            state = snapshot.state,
            regime = snapshot.regimeLabel,
            rows = rows.size,
        )
        // The file is written before the index. A crash in between leaves an orphan that init
        // deletes.
        writeFile(RewindFile(mark = mark, rows = rows))
        val merged = current + mark
        // The new mark can itself be thinned out. Its file is then deleted below, yet this still
        // returns true.
        val survivors = merged.thin(computeExpiry(merged), limits)
        writeIndex(survivors)
        val survivorAts = survivors.map { it.at }.toSet()
        for (o in merged) if (o.at !in survivorAts) deleteEntry(o.at)
        index.value = survivors
        true
    }

    /**
     * The cutoff for this pass: the newest mark's time, capped at one day past now, or now when
     * there are no marks.
     */
    private fun computeExpiry(marks: List<RewindMark>): Long {
        val newestMark = marks.maxOfOrNull { it.at }
        // 86_400_000 ms is one day. A newest mark two days ahead gives now plus one day. A newest
        // mark an hour old gives that mark's time.
        return newestMark?.let { minOf(it, nowMillis() + 86_400_000L) }
            ?: nowMillis()
    }

    /** Persists the retained index in [dir]. */
    private fun writeIndex(list: List<RewindMark>) {
        val d = dir ?: return
        val tmp = File(d, "index.json.tmp")
        tmp.writer(Charsets.UTF_8).use {
            it.write(
                json.encodeToString(
                    ListSerializer(RewindMark.serializer()),
                    list,
                ),
            )
        }
        moveAtomically(tmp, File(d, "index.json"))
    }

    /** Persists one reading with atomic move to prevent partial writes. */
    private fun writeFile(file: RewindFile) {
        val d = dir
        if (d == null) {
            cache[file.mark.at] = file
            return
        }
        val text = json.encodeToString(RewindFile.serializer(), file).toByteArray(Charsets.UTF_8)
        val tmp = File(d, "${file.mark.at}.json.gz.tmp")
        // The inner use closes the gzip stream first, so its trailer is written before the move.
        FileOutputStream(tmp).use { out -> GZIPOutputStream(out).use { it.write(text) } }
        moveAtomically(tmp, entryFile(file.mark.at))
    }

    /**
     * Replaces [to] with [from] using an atomic move when supported, falling back to an ordinary
     * replacing move otherwise.
     */
    private fun moveAtomically(from: File, to: File) {
        try {
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
        } catch (_: AtomicMoveNotSupportedException) {
            // This path replaces the file but gives no atomic guarantee.
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }
}
