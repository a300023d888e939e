package app.sync

import app.dashboard.AlertCondition
import app.dashboard.AlertRule
import app.dashboard.AlertRuleInput
import app.dashboard.AuthActionResult
import app.dashboard.CaseFile
import app.dashboard.CaseStatus
import app.dashboard.EmailVerificationRequired
import app.dashboard.MarketAsset
import app.dashboard.MfaRequired
import app.dashboard.Momentum
import app.dashboard.PrismAlertRuleInput
import app.dashboard.PrismSnapshot
import app.dashboard.RiskLevel
import app.dashboard.SignedIn
import app.dashboard.UserSession
import app.dashboard.WatchCurrent
import app.dashboard.WatchDrift
import app.dashboard.WatchEntry
import app.investigation.toInvestigationModel
import app.mapping.DashboardMapper
import app.platform.ValueProvider
import app.preferences.AvailableSession
import app.preferences.ReadReceipt
import app.preferences.SecureSessionManager
import app.prism.PrismRepository
import app.quote.Cached
import app.quote.Live
import app.quote.SourceAttribution
import app.quote.Unavailable
import app.rewind.BoardRepository
import app.rewind.RewindStore
import app.sentinel.SentinelEngine
import app.store.AlertDao
import app.store.ApiKeyDao
import app.store.BoardAssetEntity
import app.store.CaseEntity
import app.store.EventLog
import app.store.LocalStore
import app.store.SnapshotEntity
import app.store.WatchDao
import com.ixrerio.world.data.remote.IxrerioApi
import com.ixrerio.world.data.remote.dto.AuthResponseDto
import com.ixrerio.world.data.remote.dto.InvestigationDto
import com.ixrerio.world.data.remote.dto.PrismAlertRuleDto
import com.ixrerio.world.data.remote.dto.PrismSnapshotDto
import com.ixrerio.world.data.remote.dto.PrismWatchItemDto
import com.ixrerio.world.data.repo.ErrorBody
import java.io.IOException
import java.time.Instant
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import retrofit2.HttpException

class WorldRepository(
    val api: IxrerioApi,
    val sessionStore: SecureSessionManager,
    val snapshotDb: ApiKeyDao,
    val boardDb: AlertDao,
    val alertDb: EventLog,
    val settingsStore: WatchDao,
    val eventsDb: LocalStore,
    val json: Json,
    val io: CoroutineDispatcher,
    val rewind: RewindStore
) {
    val clock = ValueProvider(1)
    val marketRepo = BoardRepository(api)
    val scope = CoroutineScope(SupervisorJob() + io)
    val prismRepo = PrismRepository(api)
    val watchlistSync = WatchlistSync(api, settingsStore)
    val sentinel = SentinelEngine(api, eventsDb, prismRepo) { ids: List<String> -> enqueueSyncIds(ids) }
    val refreshSignal = MutableStateFlow(0)
    /**
     * Becomes true once refreshSignal rises above 0. Repeated values are not re-emitted.
     */
    val boardFlowInternal = refreshSignal.map { it > 0 }.distinctUntilChanged()

    fun currentSession(): ReadReceipt {
        val vault = sessionStore.vault
        // Locks the same vault monitor used in enqueueSyncIds.
        return synchronized(vault) { vault.read(true) }
    }

    private fun bearerHeader(session: UserSession): String = "Bearer ${session.accessToken}"

    fun describeError(e: Exception): String = when (e) {
        is AppException -> SourceAttribution.scrubSources(e.message)
        is HttpException -> SourceAttribution.scrubSources(toAppError(e).message)
        is IOException -> "No connection."
        else -> "That could not be loaded."
    }

    fun toAppError(e: HttpException): AppException {
        // Reading the error body can fail. A failure here only drops to the status-based message.
        val rawError = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
        val responseMessage = rawError?.let {
            runCatching { json.decodeFromString(ErrorBody.serializer(), it) }.getOrNull()
        }?.error
        // A blank server message is ignored. For example, an unreadable 503 gives the "temporarily
        // unavailable" text.
        val message = responseMessage?.takeUnless { it.isBlank() } ?: when (e.code()) {
            401 -> "Your secure session has expired. Sign in again."
            403 -> "This request was not permitted."
            429 -> "Too many attempts. Wait a moment and try again."
            in 500..599 -> "Ixrerio is temporarily unavailable."
            else -> "The request could not be completed."
        }
        return AppException(message, e.code())
    }

    suspend fun syncCatalog(
        session: UserSession,
        chain: String,
        tokenPage: String,
        tokenListId: String,
        cursor: String
    ) {
        withContext(io) {
            marketRepo.sync(bearerHeader(session), tokenPage, chain, tokenListId, cursor)
        }
    }

    suspend fun saveWatchItem(
        chain: String,
        kind: String,
        target: String,
        investigation: Investigation
    ): Any = withContext(io) {
        alertDb.save(chain, target, kind, investigation)
    }

    suspend fun removeWatchItem(id: String) {
        withContext(io) {
            watchlistSync.remove(id)
        }
    }

    suspend fun updateAlert(input: PrismAlertRuleInput) {
        withContext(io) {
            prismRepo.save(input)
        }
    }

    suspend fun refreshSnapshot(): Any = withContext(io) {
        fetchPrismSnapshot()
    }

    suspend fun runInScope(block: suspend () -> Unit) = withContext(io) {
        ignoreNotFound(block)
    }

    suspend fun signOut() {
        // The session is cleared before the watchlist, so it is gone even if clearing the
        // watchlist fails.
        sessionStore.vault.clear()
        withContext(io) {
            watchlistSync.clear()
        }
    }

    fun observeBoard(limit: Int): Flow<Pair<List<MarketAsset>, PrismSnapshot?>> {
        val boardRows = boardDb.observeBoard(limit)
        // The payload is re-decoded only when updatedAt changes. A missing row yields a null
        // snapshot.
        val prismRows = snapshotDb.observePrism().distinctUntilChangedBy { row -> row?.updatedAt }
        val snapshots = prismRows.map { row ->
            row?.let {
                // An undecodable payload becomes a null snapshot instead of failing the flow.
                runCatching { json.decodeFromString(PrismSnapshotDto.serializer(), it.payload) }.getOrNull()
            }?.let { DashboardMapper.toSnapshotModel(it) }
        }.flowOn(io)
        // Emits nothing until both the board and the snapshot flow have emitted once.
        return combine(boardRows, snapshots) { rows, snapshot ->
            rows.map { toBoardAsset(it) } to snapshot
        }.flowOn(io)
    }

    fun observeEvents(limit: Int) = eventsDb.observeRecent(limit).map { rows -> rows.map { it.toModel() } }

    fun observeWatchlist() = settingsStore.observeAll().map { items -> items.map { it.toModel() } }

    suspend fun loadWatchlist(message: String, preferCache: Boolean): Any {
        val items = settingsStore.observeAll().first()
        // An empty watchlist gives Unavailable with no local fallback.
        if (items.isEmpty()) {
            return Unavailable(message, null)
        }
        var latest: Long? = null
        val built = items.map { item ->
            val cached = if (item.kind == "token") findCachedItem(item.chain, item.target) else null
            if (cached != null) {
                latest = maxOf(latest ?: 0L, cached.updatedAt)
            }
            val current = cached?.let {
                WatchCurrent(
                    it.priceUsd,
                    it.prismScore,
                    it.riskLevel,
                    it.change24hPct,
                    SourceAttribution.scrubSources(it.verdict),
                    "held"
                )
            }
            WatchEntry(item.id, item.kind, item.chain, item.target, item.label, item.label, null, false, null, null, null, current, null)
        }
        // With no cached row, the local copy is stamped with the current time.
        val updatedAt = latest?.let { Instant.ofEpochMilli(it) } ?: Instant.now()
        val local = Cached(built, updatedAt, "this device")
        // Cached is returned only when asked for and at least one entry was found in the cache.
        // Otherwise the local list rides inside Unavailable.
        if (preferCache && latest != null) {
            return local
        }
        return Unavailable(message, local)
    }

    suspend fun loadCachedSnapshot(): Cached? {
        val row = snapshotDb.load("prism") ?: return null
        val dto = runCatching {
            json.decodeFromString(PrismSnapshotDto.serializer(), row.payload)
        }.getOrNull() ?: return null
        val snapshot = DashboardMapper.toSnapshotModel(dto)
        return Cached(snapshot, Instant.ofEpochMilli(row.updatedAt), row.source)
    }

    suspend fun loadEtag(): String? {
        return snapshotDb.load("prism-etag")?.payload
    }

    // Stores the snapshot's assets as board rows, keeping up to 48 recent prices per asset.
    suspend fun cacheItems(snapshot: PrismSnapshot) {
        // An empty snapshot leaves the existing board untouched instead of clearing it.
        if (snapshot.assets.isEmpty()) return
        val observedAt = snapshot.generatedAt.toEpochMilli()
        val rows = snapshot.assets.mapIndexed { index, asset ->
            val previous = if (asset.history.isEmpty()) {
                val stored = boardDb.historyJson(asset.id)
                if (stored != null) {
                    runCatching {
                        json.decodeFromString(ListSerializer(Double.serializer()), stored)
                    }.getOrDefault(emptyList())
                } else {
                    emptyList()
                }
            } else {
                asset.history
            }
            // Keeps the newest 48 prices. For example, 48 stored prices plus the new one make 49,
            // and the oldest is dropped.
            val history = (previous + asset.priceUsd).takeLast(48)
            BoardAssetEntity(
                asset.id,
                index,
                asset.symbol,
                asset.name,
                asset.chain,
                asset.address,
                asset.priceUsd,
                asset.marketCapUsd,
                asset.liquidityUsd,
                asset.volume24hUsd,
                asset.change1hPct,
                asset.change24hPct,
                asset.change7dPct,
                asset.prismScore,
                asset.riskLevel,
                asset.momentum.name,
                asset.holderCount,
                asset.ageDays,
                asset.rankChange,
                asset.headline,
                asset.verdict,
                asset.summary,
                json.encodeToString(ListSerializer(String.serializer()), asset.flags),
                asset.note,
                json.encodeToString(ListSerializer(Double.serializer()), history),
                snapshot.source,
                observedAt
            )
        }
        boardDb.replaceBoard(rows)
    }

    suspend fun recordRewind(snapshot: PrismSnapshot) {
        try {
            // A rewind failure is swallowed so the fetched snapshot is still returned.
            // Cancellation still propagates.
            rewind.record(snapshot)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    // Tries the target as given and lower-cased, accepting only a row on the same chain.
    suspend fun findCachedItem(chain: String, target: String): BoardAssetEntity? {
        val wantedChain = ChainNames.normalize(chain)
        // distinct avoids a second lookup when the target is already lower case.
        for (address in listOf(target, target.lowercase(Locale.ROOT)).distinct()) {
            val row = boardDb.findByAddress(address)
            // Both chains are normalized, so differently written names of the same chain still
            // match.
            if (row != null && ChainNames.normalize(row.chain) == wantedChain) {
                return row
            }
        }
        return null
    }

    private fun enqueueSyncIds(ids: List<String>) {
        val canonical = ids.filter { id ->
            val parsed = runCatching { UUID.fromString(id) }.getOrNull() ?: return@filter false
            // Only version-4 UUIDs in canonical form pass. UUID.fromString also accepts short
            // forms that toString would rewrite, and those fail this comparison. Upper-case input
            // passes because both sides are compared lower-cased.
            parsed.version() == 4 && parsed.toString() == id.lowercase(Locale.ROOT)
        }
        if (canonical.isEmpty()) return
        val vault = sessionStore.vault
        // With no AvailableSession the ids are dropped rather than queued for later.
        val state = synchronized(vault) { vault.read(false) }
        val session = (state as? AvailableSession)?.session ?: return
        // Fire-and-forget on the repository scope. The SupervisorJob keeps one failed enqueue from
        // cancelling other work on that scope.
        scope.launch {
            marketRepo.enqueueSync(canonical, bearerHeader(session))
        }
    }

    private suspend fun ignoreNotFound(block: suspend () -> Unit) {
        try {
            block()
        } catch (error: HttpException) {
            // A 404 counts as success. Every other HTTP error is rethrown.
            if (error.code() != 404) throw error
        }
    }

    private suspend fun fetchPrismSnapshot(): Any {
        // The cache is read before the request so that both the 304 path and the failure path can
        // fall back to it.
        val cached = loadCachedSnapshot()
        return try {
            val response = api.prismCommand("native", loadEtag())
            // A 304 means the stored payload is still current, so it is reported as Live with its
            // original fetch time.
            if (response.code() == 304) {
                return if (cached != null) {
                    Live(cached.value, cached.fetchedAt, cached.provider)
                } else {
                    Unavailable("The server reported no change but nothing is cached.", null)
                }
            }
            // An empty body returns the stored snapshot as Cached if there is one, otherwise
            // Unavailable.
            val body = response.body() ?: return cached ?: Unavailable("The market read came back empty.", null)
            val fresh = DashboardMapper.toSnapshotModel(body)
            val encoded = json.encodeToString(PrismSnapshotDto.serializer(), body)
            // The payload is written before the ETag. If the second write never happens, the old
            // ETag remains and only forces a full fetch, never a 304 against a payload that was
            // not stored.
            snapshotDb.upsert(SnapshotEntity("prism", encoded, fresh.source, fresh.generatedAt.toEpochMilli()))
            val etag = response.headers()["ETag"]
            if (etag != null) {
                // The ETag row is stamped with wall-clock time, not the snapshot's generatedAt.
                snapshotDb.upsert(SnapshotEntity("prism-etag", etag, fresh.source, System.currentTimeMillis()))
            }
            cacheItems(fresh)
            recordRewind(fresh)
            Live(fresh, fresh.generatedAt, fresh.source)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Any other failure downgrades to Cached when a stored snapshot exists.
            if (cached != null) Cached(cached.value, cached.fetchedAt, cached.provider)
            else Unavailable(describeError(error), null)
        }
    }

    private fun toAlertRule(dto: PrismAlertRuleDto): AlertRule {
        return AlertRule(
            dto.id,
            dto.title,
            dto.chain,
            dto.target,
            dto.targetKind == "wallet",
            dto.conditions.map { d ->
                AlertCondition(d.type, d.value, d.direction, d.window, d.level)
            },
            dto.match != "any",
            AlertRuleInput.from(dto.severity),
            dto.status == "armed",
            dto.delayMinutes,
            dto.lastEvaluatedAt?.let { runCatching { Instant.parse(it) }.getOrNull() },
            dto.lastTriggeredAt?.let { runCatching { Instant.parse(it) }.getOrNull() }
        )
    }

    private fun toBoardAsset(entity: BoardAssetEntity): MarketAsset {
        // Unknown stored names fall back to Momentum.Unknown. Unreadable flag or history JSON
        // becomes an empty list.
        val momentum = runCatching { Momentum.valueOf(entity.momentum) }.getOrDefault(Momentum.Unknown)
        val flags = runCatching {
            json.decodeFromString(ListSerializer(String.serializer()), entity.flagsJson)
        }.getOrDefault(emptyList())
        val history = runCatching {
            json.decodeFromString(ListSerializer(Double.serializer()), entity.historyJson)
        }.getOrDefault(emptyList())
        return MarketAsset(
            entity.id,
            entity.symbol,
            entity.name,
            entity.chain,
            entity.address,
            entity.priceUsd,
            entity.marketCapUsd,
            entity.liquidityUsd,
            entity.volume24hUsd,
            entity.change1hPct,
            entity.change24hPct,
            entity.change7dPct,
            entity.prismScore,
            entity.riskLevel,
            momentum,
            entity.holderCount,
            entity.ageDays,
            entity.rankChange,
            entity.headline,
            entity.verdict,
            entity.summary,
            flags,
            entity.note,
            history
        )
    }

    private fun toSession(dto: AuthResponseDto): AuthActionResult {
        // MFA is checked before email verification. Neither path saves a session.
        if (dto.mfaRequired) return MfaRequired(dto.challengeId, dto.maskedEmail)
        if (dto.verificationRequired) return EmailVerificationRequired(dto.challengeId)
        val user = dto.user ?: throw AppException("The account response was incomplete.")
        val native = dto.nativeSession ?: throw AppException("The native session response was incomplete.")
        val session = UserSession(user.id, user.name, user.email, user.role, native.accessToken)
        // The session is stored only when both the id and the token are non-blank.
        if (session.id.isBlank() || session.accessToken.isBlank()) {
            throw AppException("The secure session was not issued.")
        }
        sessionStore.saveSession(session)
        return SignedIn(session)
    }

    private fun toInvestigation(dto: CaseEntity): CaseFile = CaseFile(
        dto.id,
        dto.chain,
        dto.kind,
        dto.target,
        dto.title,
        runCatching { CaseStatus.valueOf(dto.status) }.getOrDefault(CaseStatus.Open),
        dto.investigationJson?.let { raw ->
            runCatching {
                toInvestigationModel(json.decodeFromString(InvestigationDto.serializer(), raw))
            }.getOrNull()
        },
        Instant.ofEpochMilli(dto.createdAt),
        Instant.ofEpochMilli(dto.updatedAt),
        dto.starred
    )

    private fun toWatchItem(dto: PrismWatchItemDto): WatchEntry {
        // Falls back to the label, then to the first 10 characters of the target.
        val resolvedSymbol = dto.symbol ?: dto.label ?: dto.target.take(10)
        // Any parse failure leaves the entry time null.
        val entry = try { Instant.parse(dto.entryAt) } catch (_: Throwable) { null }
        val current = dto.current?.let {
            WatchCurrent(
                it.priceUsd,
                it.prismScore,
                it.riskLevel,
                it.change24hPct,
                it.verdict,
                it.freshness
            )
        }
        val drift = dto.drift?.let {
            WatchDrift(
                it.pricePct,
                it.scoreDelta,
                when (it.riskMoved) {
                    "better" -> RiskLevel.Better
                    "same" -> RiskLevel.Same
                    "worse" -> RiskLevel.Worse
                    else -> null
                },
                it.heldForHours
            )
        }
        return WatchEntry(
            dto.id,
            dto.kind,
            dto.chain,
            dto.target,
            resolvedSymbol,
            dto.label,
            dto.note,
            dto.pinned,
            dto.entryPriceUsd,
            dto.entryRiskLevel,
            entry,
            current,
            drift
        )
    }

}
