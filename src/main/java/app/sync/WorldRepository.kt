/*
 * Sits between the screens and workers on one side and the remote API, the local DAOs, the session
 * vault and the rewind store on the other. The market path runs through fetchPrismSnapshot: it
 * reads the cached snapshot, sends a conditional request with the stored ETag, stores a fresh
 * payload and ETag, rewrites the board rows through cacheItems and appends a rewind reading. The
 * observe methods then turn those stored rows back into domain models. Session reads lock on the
 * vault object, and background work such as acknowledging event ids is launched in a supervisor
 * scope on the IO dispatcher. Many public methods are alternative names that forward to a smaller
 * core, so changing a core method changes every alias that calls it.
 */
package app.sync

import app.dashboard.AlertCondition
import app.dashboard.AlertRule
import app.dashboard.AlertRuleInput
import app.dashboard.AuthActionResult
import app.dashboard.SentinelEvent
import app.dashboard.CaseFile
import app.dashboard.CaseStatus
import app.dashboard.EmailVerificationRequired
import app.dashboard.Investigation
import app.dashboard.MarketAsset
import app.dashboard.MfaRequired
import app.dashboard.Momentum
import app.dashboard.RoomEvidence
import app.dashboard.PrismSnapshot
import app.dashboard.RiskLevel
import app.dashboard.SignedIn
import app.dashboard.UserSession
import app.dashboard.WatchCurrent
import app.dashboard.WatchDrift
import app.dashboard.WatchEntry
import app.dashboard.WatchTarget
import app.mapping.toInvestigationModel
import app.platform.ValueProvider
import app.preferences.AvailableSession
import app.preferences.ReadReceipt
import app.preferences.SecureSessionManager
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.SourceAttribution
import app.quote.Unavailable
import app.rewind.BoardRepository
import app.net.UpdateFlows
import app.rewind.BoardReading
import app.rewind.RewindStore
import app.sentinel.SentinelEngine
import app.store.AlertDao
import app.uikit.UiSupport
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
import app.dashboard.ConditionSpec
import com.ixrerio.world.data.rewind.RewindMark
import kotlinx.coroutines.flow.emptyFlow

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
    /**
     * Invoked by clearAlerts, which casts its result to Instant to stamp tapeClearedAt.
     */
    val clock = ValueProvider(1)
    val marketRepo = BoardRepository(api)
    /**
     * The SupervisorJob keeps one failed launched job from cancelling the scope or its sibling
     * jobs; every job launched here runs on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + io)
    /**
     * prismRepo and watchlistSync name one and the same instance, so any state it holds is shared
     * under both names.
     */
    val prismRepo = WatchlistSync(api, settingsStore)
    val watchlistSync = prismRepo
    /**
     * Ids the engine hands back are routed through enqueueSyncIds, which drops any id that is not
     * a canonical version-4 UUID before anything is sent.
     */
    val sentinel = SentinelEngine(api, eventsDb, prismRepo) { ids: List<String> -> enqueueSyncIds(ids) }
    /**
     * Counts refreshes in flight. refreshState reports whether it is above zero, and
     * distinctUntilChanged collapses repeats: counts 0, 1, 2, 1, 0 emit only false, true, false.
     */
    val refreshSignal = MutableStateFlow(0)
    val refreshState = refreshSignal.map { it > 0 }.distinctUntilChanged()
    val ioDispatcher: CoroutineDispatcher get() = io
    /** Bearer tokens the server stopped accepting, as the session interceptor reports them. */
    val deletedSessions: Flow<String> get() = UpdateFlows.deletedSessions

    /**
     * Loads with true under a lock on the vault object itself, so this read cannot interleave with
     * other blocks synchronized on that vault, such as the one in enqueueSyncIds, which loads with
     * false.
     */
    fun currentSession(): ReadReceipt {
        val vault = sessionStore.store
        return synchronized(vault) { vault.load(true) }
    }

    fun readReceipt(): ReadReceipt = currentSession()

    /** The stored session as read at start (the view model's session reads, SessionRefreshJob and SessionResetJob). */
    fun loadSession(): ReadReceipt = currentSession()

    suspend fun readHoldings(address: String, chain: String): AlertResult = PortfolioFetcher(this, address, chain).fetch()

    /** Re-reads the signed-in account from the server and keeps the stored session current. */
    suspend fun restoreSession(session: UserSession): Result<UserSession> =
        runCatching { SessionRefresher(this, session).refresh() }

    suspend fun openSession(session: UserSession): SyncResult = loadSession(session)

    suspend fun sync(): AlertResult = syncAlerts()

    /** Tells the server the stored session is in use, refreshing it. */
    suspend fun sendHeartbeat() {
        // With no available session it returns before any network call. The Result from
        // restoreSession is dropped, so a failed refresh is silent here.
        val session = (currentSession() as? AvailableSession)?.session ?: return
        restoreSession(session)
    }

    /** Two-way watchlist sync for the session. */
    suspend fun loadSession(session: UserSession): SyncResult = SessionLoader(this, session).load()

    suspend fun loadAccount(session: UserSession): SyncResult = AccountLoader(this, session)()

    /**
     * The loader object is passed directly as the suspend block, so the whole investigation load
     * runs on the IO dispatcher.
     */
    suspend fun loadInvestigation(chain: String, kind: String, target: String): AlertResult =
        withContext(io, InvestigationLoader(this, chain, kind, target))

    suspend fun removeWatch(key: WatchKey?, session: UserSession?, id: String) =
        FilteredItemsLoader(this, key, session, id).load()

    /** The market snapshot, fetched while counted in [refreshSignal]. */
    suspend fun syncAlerts(): AlertResult = withContext(io, TrackedCallJob(this))

    /** Marks one event read here and queues its acknowledgement for the server. */
    suspend fun markRead(eventId: String) = removeFromWatchlist(this, eventId)

    suspend fun createRoom(
        session: UserSession,
        title: String,
        summary: String,
        owner: String,
        visibility: String,
        evidence: List<RoomEvidence>,
    ) = CreateRoomAction(this, session, title, summary, owner, visibility, evidence)()

    /** The stored board with the snapshot state it was read under. */
    @Suppress("UNCHECKED_CAST")
    internal fun boardFlow(limit: Int): Flow<BoardReading> = combine(
        boardDb.observeBoard(limit),
        SyncFlowCollector(snapshotDb.observePrism(), this, 0) as Flow<Pair<Long, String>?>,
        SilenceMergeFunction(this, null, 0) as suspend (List<BoardAssetEntity>, Pair<Long, String>?) -> BoardReading,
    ).flowOn(io)

    /** The stored watches, as targets. */
    fun observeSession() = observeWatchlist()

    /** The newest [limit] events. */
    fun observeSession(limit: Int) = observeEvents(limit)

    fun bearerHeader(session: UserSession): String = "Bearer ${session.accessToken}"

    /**
     * AppException and HttpException messages are both passed through scrubSources before display;
     * a plain IOException becomes a fixed offline message, and any other exception gets a generic
     * one.
     */
    fun describeError(e: Exception): String = when (e) {
        is AppException -> SourceAttribution.scrubSources(e.message)
        is HttpException -> SourceAttribution.scrubSources(toAppError(e).message)
        is IOException -> "No connection."
        else -> "That could not be loaded."
    }

    /**
     * The error body can be consumed only once, so it is read a single time here. Reading and
     * parsing each sit in runCatching, so a missing or non-JSON body falls back to the status-code
     * text rather than throwing.
     */
    fun toAppError(e: HttpException): AppException {
        val rawError = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
        val responseMessage = rawError?.let {
            runCatching { json.decodeFromString(ErrorBody.serializer(), it) }.getOrNull()
        }?.error
        // A blank server message also falls back. For example, a 503 with an unparseable body
        // yields the temporarily-unavailable text, and a 404 yields the could-not-be-completed
        // text.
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
        session: UserSession?,
        address: String,
        network: String,
        slug: String,
        displayName: String
    ) {
        addToWatchlistSync(this, network, address, slug, displayName, session)
    }

    suspend fun saveWatchItem(
        chain: String,
        kind: String,
        target: String,
        investigation: Investigation?
    ): Any = withContext(io) {
        alertDb.save(chain, target, kind, investigation)
    }

    suspend fun removeWatchItem(id: String) {
        withContext(io) {
            // The qualified this is needed because inside withContext the receiver is the
            // CoroutineScope, not the repository.
            FilteredItemsLoader(this@WorldRepository, null, null, id).load()
        }
    }

    suspend fun updateAlert(input: SentinelEvent) {
        withContext(io, SaveEntryJob(this, input))
    }

    suspend fun refreshSnapshot(): AlertResult = withContext(io) {
        fetchPrismSnapshot()
    }

    /**
     * ignoreNotFound sits innermost, so a 404 has already become null before retryOnNetworkError
     * sees the outcome.
     */
    suspend fun <T> runInScope(block: suspend () -> T): T = withContext(io) {
        retryOnNetworkError { ignoreNotFound(block) }
    }

    /**
     * The vault is cleared before the item sync runs, so that job already observes a signed-out
     * state.
     */
    suspend fun signOut() {
        sessionStore.store.clear()
        withContext(io) {
            SyncActiveItems(this@WorldRepository).run()
        }
    }

    fun observeBoard(limit: Int): Flow<Pair<List<MarketAsset>, PrismSnapshot?>> {
        val boardRows = boardDb.observeBoard(limit)
        // Duplicate rows with the same observedAt are dropped, so the payload is decoded again
        // only when a newer snapshot is stored; fetchPrismSnapshot writes generatedAt into that
        // field.
        val prismRows = snapshotDb.observePrism().distinctUntilChangedBy { row -> row?.observedAt }
        val snapshots = prismRows.map { row ->
            row?.let {
                // An undecodable payload gives a null snapshot instead of ending the flow with an
                // error.
                runCatching { json.decodeFromString(PrismSnapshotDto.serializer(), it.payload) }.getOrNull()
            }?.let { UiSupport.toPrismSnapshot(it) }
        }.flowOn(io)
        return combine(boardRows, snapshots) { rows, snapshot ->
            rows.map { toBoardAsset(it) } to snapshot
        }.flowOn(io)
    }

    /**
     * The collector is cast to a typed flow; the cast is unchecked, so its element type is not
     * verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeEvents(limit: Int) = PollFlowCollector(eventsDb.observeRecent(limit), 0) as Flow<List<SentinelEvent>>

    @Suppress("UNCHECKED_CAST")
    fun observeWatchlist() = PollFlowCollector(settingsStore.observeWatches(), 1) as Flow<List<WatchTarget>>

    suspend fun loadWatchlist(message: String, preferCache: Boolean): AlertResult {
        // Takes only the first emission of the watches flow, a one-shot read of the table rather
        // than a live observation.
        val items = settingsStore.observeWatches().first()
        // An empty watchlist returns Unavailable with no local fallback at all.
        if (items.isEmpty()) {
            return Unavailable(message, null)
        }
        var latest: Long? = null
        val built = items.map { item ->
            val cached = if (item.kind == "token") findCachedItem(item.chain, item.target) else null
            if (cached != null) {
                // latest ends up as the newest observedAt among the matched rows, and it stays
                // null when nothing matched.
                latest = maxOf(latest ?: 0L, cached.observedAt)
            }
            val current = cached?.let {
                WatchCurrent(
                    it.priceUsd,
                    it.prismScore,
                    it.riskLevel,
                    it.change24hPercent,
                    SourceAttribution.scrubSources(it.read),
                    "held"
                )
            }
            // The label fills both the symbol slot and the label slot. Note, pinned, entry data
            // and drift are left empty because the cache holds none of them.
            WatchEntry(item.id, item.kind, item.chain, item.target, item.label, item.label, null, false, null, null, null, current, null)
        }
        // With no matched row the timestamp falls back to the current time.
        val updatedAt = latest?.let { Instant.ofEpochMilli(it) } ?: Instant.now()
        val local = Cached(built, updatedAt, "this device")
        // The cache is returned as a success only when asked for and when at least one row
        // matched. For example, two wallet watches leave latest null, so the result is Unavailable
        // even with preferCache set, carrying the local list as its fallback.
        if (preferCache && latest != null) {
            return local
        }
        return Unavailable(message, local)
    }

    suspend fun loadCachedSnapshot(): Cached? {
        // A missing row or an undecodable payload both give null, so callers cannot tell the two
        // cases apart.
        val row = snapshotDb.load("prism") ?: return null
        val dto = runCatching {
            json.decodeFromString(PrismSnapshotDto.serializer(), row.payload)
        }.getOrNull() ?: return null
        val snapshot = UiSupport.toPrismSnapshot(dto)
        return Cached(snapshot, Instant.ofEpochMilli(row.observedAt), row.provider)
    }

    suspend fun loadEtag(): String? {
        // The ETag sits in the same snapshot table under its own key, with the raw header value as
        // the payload.
        return snapshotDb.load("prism-etag")?.payload
    }

    // Stores the snapshot's assets as board rows, keeping up to 48 recent prices per asset.
    suspend fun cacheItems(snapshot: PrismSnapshot) {
        // An empty snapshot returns early, before replaceBoard, so it never wipes the stored
        // board.
        if (snapshot.board.isEmpty()) return
        val observedAt = snapshot.generatedAt.toEpochMilli()
        // The row index becomes each asset's stored position, keeping the snapshot's order.
        val rows = snapshot.board.mapIndexed { index, asset ->
            val previous = if (asset.series.isEmpty()) {
                val stored = boardDb.historyJson(asset.slug)
                if (stored != null) {
                    runCatching {
                        json.decodeFromString(ListSerializer(Double.serializer()), stored)
                    }.getOrDefault(emptyList())
                } else {
                    emptyList()
                }
            } else {
                asset.series
            }
            // The current price is appended, then only the newest 48 values are kept. For example,
            // 48 stored values plus one new price gives 49, and the oldest is dropped.
            val history = (previous + asset.priceUsd).takeLast(48)
            BoardAssetEntity(
                asset.slug,
                index,
                asset.symbol,
                asset.name,
                asset.chain,
                asset.category,
                asset.priceUsd,
                asset.marketCapUsd,
                asset.volume24hUsd,
                asset.turnoverPercent,
                asset.change1hPercent,
                asset.change24hPercent,
                asset.change7dPercent,
                asset.prismScore,
                asset.riskLevel,
                asset.momentum.name,
                asset.anomalyScore,
                asset.prismRank,
                asset.anomalyRank,
                asset.disputedReason,
                asset.read,
                asset.nextCheck,
                json.encodeToString(ListSerializer(String.serializer()), asset.evidence),
                asset.href,
                json.encodeToString(ListSerializer(Double.serializer()), history),
                snapshot.source,
                observedAt
            )
        }
        boardDb.replaceBoard(rows)
    }

    /**
     * Any failure while recording is swallowed so that it cannot turn a fetch that already
     * succeeded into an error. Cancellation is rethrown so that coroutine cancellation still
     * propagates.
     */
    suspend fun recordRewind(snapshot: PrismSnapshot) {
        try {
            rewind.addReading(snapshot)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    // Tries the target as given and lower-cased, accepting only a row on the same chain.
    suspend fun findCachedItem(chain: String, target: String): BoardAssetEntity? {
        val wantedChain = WatchKeys.normalizeChain(chain)
        // distinct avoids a second lookup when the target is already lower-case. A row found by
        // address is accepted only if its chain also matches after both sides are normalized.
        for (address in listOf(target, target.lowercase(Locale.ROOT)).distinct()) {
            val row = boardDb.findByAddress(address)
            if (row != null && WatchKeys.normalizeChain(row.chain) == wantedChain) {
                return row
            }
        }
        return null
    }

    fun enqueueSyncIds(ids: List<String>) {
        // An id is kept only if it parses as a version-4 UUID whose canonical text equals the
        // lower-cased input. Upper-case input passes, but short forms that fromString accepts are
        // dropped, because toString pads them and the comparison then fails.
        val canonical = ids.filter { id ->
            val parsed = runCatching { UUID.fromString(id) }.getOrNull() ?: return@filter false
            parsed.version() == 4 && parsed.toString() == id.lowercase(Locale.ROOT)
        }
        if (canonical.isEmpty()) return
        val vault = sessionStore.store
        // Without an available session the ids are dropped and nothing is queued.
        val state = synchronized(vault) { vault.load(false) }
        val session = (state as? AvailableSession)?.session ?: return
        // Launched in the repository's supervisor scope, so the caller does not wait and a failure
        // does not cancel other jobs.
        scope.launch(block = AlertBroadcastJob(canonical, this, session))
    }

    /**
     * A 404 turns into a null result behind the generic T. Any other HTTP error is rethrown, and
     * non-HTTP exceptions propagate untouched.
     */
    suspend fun <T> ignoreNotFound(block: suspend () -> T): T {
        try {
            return block()
        } catch (error: HttpException) {
            if (error.code() != 404) throw error
        }
        @Suppress("UNCHECKED_CAST")
        return null as T
    }

    suspend fun fetchPrismSnapshot(): AlertResult {
        val cached = loadCachedSnapshot()
        return try {
            // The ETag is sent only when a cached snapshot exists, so a 304 answer can be served
            // from that cache.
            val response = api.prismCommand("native", if (cached != null) loadEtag() else null)
            if (response.code() == 304) {
                // On 304 the cached data is reported as Live, keeping its original timestamp and
                // provider.
                return if (cached != null) {
                    Live(cached.value, cached.at, cached.provider)
                } else {
                    Unavailable("The server reported no change but nothing is cached.", null)
                }
            }
            // An empty body falls back to the cached snapshot, returned as Cached rather than
            // Live, or to Unavailable when there is none.
            val body = response.body() ?: return cached ?: Unavailable("The market read came back empty.", null)
            val fresh = UiSupport.toPrismSnapshot(body)
            val encoded = json.encodeToString(PrismSnapshotDto.serializer(), body)
            // The payload is stored with generatedAt as its observedAt, the value that
            // observeBoard uses to skip duplicates.
            snapshotDb.upsert(SnapshotEntity("prism", encoded, fresh.source, fresh.generatedAt.toEpochMilli()))
            val etag = response.headers()["ETag"]
            if (etag != null) {
                // The ETag row is stamped with wall-clock time, not with the snapshot's time.
                snapshotDb.upsert(SnapshotEntity("prism-etag", etag, fresh.source, System.currentTimeMillis()))
            }
            // Board rows and the rewind reading are written only after the payload is stored; a
            // failure in cacheItems falls into the catch below and returns the older cached value.
            cacheItems(fresh)
            recordRewind(fresh)
            Live(fresh, fresh.generatedAt, fresh.source)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // When any other failure occurs, the cache read at the start is returned as Cached;
            // without one, the error is described for display.
            if (cached != null) Cached(cached.value, cached.at, cached.provider)
            else Unavailable(describeError(error), null)
        }
    }

    /**
     * Flags are derived from strings. Only "wallet" marks a wallet target, and only "armed" marks
     * the rule armed. Any match value other than "any", including an unknown one, maps to true.
     * Timestamps that do not parse become null.
     */
    fun toAlertRule(dto: PrismAlertRuleDto): AlertRule {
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

    /**
     * This reverses cacheItems. Momentum is stored by enum name, and an unknown name maps to
     * Unknown; unreadable evidence or series JSON becomes an empty list.
     */
    fun toBoardAsset(entity: BoardAssetEntity): MarketAsset {
        val momentum = runCatching { Momentum.valueOf(entity.momentum) }.getOrDefault(Momentum.Unknown)
        val flags = runCatching {
            json.decodeFromString(ListSerializer(String.serializer()), entity.evidenceJson)
        }.getOrDefault(emptyList())
        val history = runCatching {
            json.decodeFromString(ListSerializer(Double.serializer()), entity.seriesJson)
        }.getOrDefault(emptyList())
        return MarketAsset(
            entity.slug,
            entity.symbol,
            entity.name,
            entity.chain,
            entity.category,
            entity.priceUsd,
            entity.marketCapUsd,
            entity.volume24hUsd,
            entity.turnoverPercent,
            entity.change1hPercent,
            entity.change24hPercent,
            entity.change7dPercent,
            entity.prismScore,
            entity.riskLevel,
            momentum,
            entity.anomalyScore,
            entity.prismRank,
            entity.anomalyRank,
            entity.disputedReason,
            entity.read,
            entity.nextCheck,
            flags,
            entity.href,
            history
        )
    }

    /**
     * The MFA check comes before the verification check, so a response that sets both asks for
     * MFA.
     */
    fun toSession(dto: AuthResponseDto): AuthActionResult {
        if (dto.mfaRequired) return MfaRequired(dto.challengeId, dto.maskedEmail)
        if (dto.verificationRequired) return EmailVerificationRequired(dto.challengeId)
        val user = dto.user ?: throw AppException("The account response was incomplete.")
        val native = dto.nativeSession ?: throw AppException("The native session response was incomplete.")
        val session = UserSession(user.id, user.name, user.email, user.role, native.accessToken)
        // Blank ids or tokens throw before saveSession, so an incomplete session is never
        // persisted.
        if (session.id.isBlank() || session.accessToken.isBlank()) {
            throw AppException("The secure session was not issued.")
        }
        sessionStore.saveSession(session)
        return SignedIn(session)
    }

    /**
     * An unknown status maps to Open, unreadable investigation JSON becomes null, and the list
     * argument is always empty.
     */
    fun toInvestigation(dto: CaseEntity): CaseFile = CaseFile(
        dto.id,
        dto.chain,
        dto.kind,
        dto.target,
        dto.title,
        runCatching { CaseStatus.valueOf(dto.status) }.getOrDefault(CaseStatus.Open),
        dto.investigationJson?.let { raw ->
            runCatching {
                json.decodeFromString(InvestigationDto.serializer(), raw).toInvestigationModel()
            }.getOrNull()
        },
        emptyList(),
        Instant.ofEpochMilli(dto.createdAt),
        Instant.ofEpochMilli(dto.updatedAt),
        dto.starred
    )

    fun toWatchItem(dto: PrismWatchItemDto): WatchEntry {
        // The symbol falls back from the symbol to the label, then to the first 10 characters of
        // the target.
        val resolvedSymbol = dto.symbol ?: dto.label ?: dto.target.take(10)
        // Throwable is caught, so any failure to parse the entry time, of whatever kind, gives a
        // null entry time.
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
            // Only "better", "same" and "worse" map to a level; any other value, or none, leaves
            // the risk movement null.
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

    // The names the view models, workers and services read the repository under.

    /** The events table, as the shell's badge counts it. */
    val events: LocalStore get() = eventsDb

    /** The events table, as the pages screen observes it. */
    val store: LocalStore get() = eventsDb

    /** The session store, as the regime worker reads it (`localStore.database.open(...)`). */
    val localStore: SecureSessionManager get() = sessionStore

    val rewinder: RewindStore get() = rewind

    /** The newest [limit] events. */
    fun observeRecent(limit: Int) = observeEvents(limit)

    /** The newest [limit] events, as the pages screen lists them. */
    fun eventFlow(limit: Int) = observeEvents(limit)

    /** The newest [limit] readings kept on this phone, newest first. */
    fun observeRecentReadings(limit: Int): Flow<List<RewindMark>> = rewind.marks.map { it.takeLast(limit).asReversed() }

    /** The stored board's assets, for picking peers to compare. */
    fun boardWithSignal(): Flow<List<MarketAsset>> = observeBoard(400).map { it.first }

    /** Runs [block] on the IO dispatcher. */
    suspend fun <T> execute(block: suspend () -> T): T = withContext(io) { block() }

    /** Stores an event that arrived by push, pruning old ones. */
    suspend fun storeEvent(event: SentinelEvent) = updateAlert(event)

    /** Marks one event read and queues its acknowledgement. */
    suspend fun dismissAlert(eventId: String) = markRead(eventId)

    /** Marks the event [eventId] read, as the pages screen opens it. */
    suspend fun triggerSave(eventId: String) = markRead(eventId)

    /** Marks every event read and queues the acknowledgements of those that were unread. */
    suspend fun clearAlerts() {
        // The clear time is stamped only after refreshSavedItems returns, so if it throws,
        // tapeClearedAt keeps its old value.
        refreshSavedItems(this)
        tapeClearedAt.value = clock() as Instant
    }

    /** When the Tape was last cleared on this phone (null until it is). */
    val tapeClearedAt = MutableStateFlow<Instant?>(null)

    /** When the Tape was last cleared, again on every clear (the Tape's "since"). */
    fun tapeCleared(): Flow<Instant?> = tapeClearedAt

    /** Arms or disarms the watch [watchId] on this phone. */
    suspend fun saveLocal(watchId: String, armed: Boolean) = TrackSyncEventAction(this, watchId, armed)()

    /** Reads the market snapshot again. */
    suspend fun refreshWorld(): AlertResult = syncAlerts()

    /** Clears the stored session and the local watchlist. */
    suspend fun clearLocalData() = signOut()

    /** The signed-in account, when a session is stored. */
    fun accountState(): AuthActionResult? = (currentSession() as? AvailableSession)?.let { SignedIn(it.session) }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchAlertRules(session: UserSession): List<AlertRule> = AlertRulesLoader(this, session)().rules as List<AlertRule>

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchConditionVocabulary(session: UserSession): List<ConditionSpec> =
        AlertRulesLoader(this, session)().vocabulary as List<ConditionSpec>

    /** Nothing in the app asks for a time; no request is emitted. */
    val timeRequests: Flow<Long> = emptyFlow()

    /** Takes the time the person confirmed; nothing in the app asks for one (see [timeRequests]). */
    @Suppress("UNUSED_PARAMETER")
    fun applyTime(time: Long) {}

    /** Whether a restored session waits until the person is told; nothing asks for that. */
    fun shouldNotify(): Boolean = false

    /** Whether an unreadable session keeps the loading state; it does not. */
    fun isSticky(): Boolean = false

    /**
     * The last good market reading held on this phone (the cached snapshot), which the Pulse
     * screen loads first; its only caller passes 0.
     */
    suspend fun lastGoodAlerts(@Suppress("UNUSED_PARAMETER") index: Int): AlertResult? = loadCachedSnapshot()

    /** Reads the market again (the snapshot fetch), as the Pulse screen's reload asks. */
    suspend fun probe(): AlertResult = refreshSnapshot()

    /**
     * Stand-in: this build runs no Google Play services check, so the Pulse screen's session
     * restore always runs.
     */
    fun playServicesReady(): Boolean = true

    /** Restores the stored session through [restoreSession]; with none stored, it fails. */
    suspend fun restoreSession(): Result<UserSession> =
        (currentSession() as? AvailableSession)?.session?.let { restoreSession(it) }
            ?: Result.failure(AppException("No session is stored on this phone."))
}
