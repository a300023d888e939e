/*
 * Backend stand-in. Not part of the app: the tests and the start command run it in place of the
 * real backend, which can't be had.
 *
 * What it does: a small HTTP server on 127.0.0.1 (OkHttp's MockWebServer with a Dispatcher) that
 * answers every endpoint the app calls through IxrerioApi and GoogleAuthApi, in the wire format of
 * the app's request classes and DTOs. It keeps its state in memory: accounts (register, email
 * verification, login, MFA for accounts that have it, forgot and reset password, Google sign-in),
 * bearer sessions, watchlists, alert rules, rooms, API keys, device sessions, push tokens,
 * deletion requests and a demo futures desk per account. Market reads are computed from
 * stubs/backend/market.json (tokens, chains, prices, histories, pools, wallets, entities,
 * providers), filtered and sorted as each query asks.
 *
 * What it does not do: no real mail, Google, chain, exchange or payment service; no persistence
 * (a new instance starts empty); no rate limits; prices don't move while it runs. Alert events,
 * resend-verification and push-token removal (endpoints nothing in the app calls) answer 404.
 *
 * Use: val backend = BackendStandIn(); val baseUrl = backend.start() starts it on a free port and
 * sets the system property "ixrerio.baseUrl", which the app reads as its base URL; shutdown()
 * stops it. Codes that a real backend would send by mail (email verification and MFA codes,
 * password-reset tokens) are printed as a "backend stand-in:" log line and returned by
 * lastCode(email). Google ID tokens are accepted as unsigned JWTs whose payload holds "email" and "nonce",
 * the nonce being the one the nonce endpoint handed out. addAccount makes a verified password account
 * (with MFA if asked) and issueApiKey gives an account a key, as the website would.
 */
package stubs.backend

import com.ixrerio.world.data.remote.AccountDeletionRequest
import com.ixrerio.world.data.remote.ChallengeRequest
import com.ixrerio.world.data.remote.EmailRequest
import com.ixrerio.world.data.remote.GoogleNonceDto
import com.ixrerio.world.data.remote.GoogleSignInRequest
import com.ixrerio.world.data.remote.LoginRequest
import com.ixrerio.world.data.remote.RegisterRequest
import com.ixrerio.world.data.remote.ResetPasswordRequest
import com.ixrerio.world.data.remote.RevokeSessionRequest
import com.ixrerio.world.data.remote.dto.*
import java.io.File
import java.math.BigDecimal
import java.math.MathContext
import java.net.InetAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStandIn(marketFile: File = File("stubs/backend/market.json")) {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val market: Market = json.decodeFromString(marketFile.readText())
    /** The histories end here: the last hourly and daily price is the price at load time. */
    private val loadedAt: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    private val server = MockWebServer()
    private val random = SecureRandom()

    private val accounts = mutableMapOf<String, Account>()          // by lower-case email
    private val sessions = mutableMapOf<String, Session>()          // by bearer token
    private val challenges = mutableMapOf<String, Challenge>()      // by challenge id
    private val nonces = mutableMapOf<String, Nonce>()              // Google nonces
    private val mailbox = mutableMapOf<String, String>()            // last code sent, by email

    /** Starts the server on 127.0.0.1 and a free port, sets ixrerio.baseUrl and returns it. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@BackendStandIn) { answer(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = "http://127.0.0.1:${server.port}/"
        System.setProperty("ixrerio.baseUrl", url)
        log("listening on $url")
        return url
    }

    fun shutdown() = server.shutdown()

    /** The last verification code, MFA code or reset token "mailed" to this address. */
    @Synchronized fun lastCode(email: String): String? = mailbox[email.trim().lowercase()]

    /** A report export of the account's newest room, made today, as if made on the web: the app only lists them. */
    @Synchronized fun addExport(email: String, format: String) {
        val rooms = accounts.getValue(email.trim().lowercase()).rooms
        rooms[rooms.lastIndex] = rooms.last().let { it.copy(exports = it.exports + RoomExportDto(uuid(), format, "ready", false, now())) }
    }

    /** A verified password account, as if it had registered and confirmed its email. */
    @Synchronized fun addAccount(name: String, email: String, password: String, mfa: Boolean = false) {
        val key = email.trim().lowercase()
        accounts[key] = Account(uuid(), name, key, password, verified = true, mfa = mfa, google = false)
    }

    /** Gives the account an API key (keys are made on the website) and returns its id. */
    @Synchronized fun issueApiKey(email: String, name: String): String {
        val account = accounts.getValue(email.trim().lowercase())
        val key = ApiKeyDto(uuid(), name, "ixr_" + token(6), "read", quotaPerDay = QUOTA_PER_DAY, createdAt = now())
        account.keys += key
        return key.id
    }

    // ---- dispatch --------------------------------------------------------------------------------

    private fun answer(request: RecordedRequest): MockResponse {
        val r = Req(request)
        return try {
            route(r)
        } catch (e: Http) {
            MockResponse().setResponseCode(e.code).json(e.body.toString())
        } catch (e: Exception) {
            log("${r.method} ${r.path} failed: $e")
            MockResponse().setResponseCode(500).json("""{"error":"The stand-in failed: ${e.javaClass.simpleName}"}""")
        }
    }

    private fun route(r: Req): MockResponse = when ("${r.method} ${r.path}") {
        "POST /api/auth/register" -> register(r)
        "POST /api/auth/verify-email" -> verifyEmail(r)
        "POST /api/auth/login" -> login(r)
        "POST /api/auth/mfa/verify-login" -> verifyMfa(r)
        "POST /api/auth/forgot-password" -> forgotPassword(r)
        "POST /api/auth/reset-password" -> resetPassword(r)
        "POST /api/auth/logout" -> logout(r)
        "GET /api/auth/session" -> session(r)
        "POST /api/auth/google/native/nonce" -> googleNonce(r)
        "POST /api/auth/google/native" -> googleSignIn(r)
        "GET /api/account/sessions" -> ok(deviceSessions(auth(r)))
        "DELETE /api/account/sessions" -> revokeDeviceSession(r)
        "POST /api/account/push-token" -> registerPushToken(r)
        "POST /api/account-deletion" -> requestDeletion(r)
        "GET /api/prism/watchlist" -> ok(watchlist(auth(r).account))
        "POST /api/prism/watchlist" -> addWatch(r)
        "DELETE /api/prism/watchlist" -> removeWatch(r)
        "GET /api/prism/alerts" -> ok(alertRules(auth(r).account))
        "POST /api/prism/alerts" -> createRule(r)
        "PATCH /api/prism/alerts" -> patchRule(r)
        "DELETE /api/prism/alerts" -> deleteRule(r)
        "GET /api/prism/rooms" -> if (r.q("id") != null) room(r) else ok(rooms(auth(r).account))
        "POST /api/prism/rooms" -> createRoom(r)
        "PATCH /api/prism/rooms" -> patchRoom(r)
        "DELETE /api/prism/rooms" -> deleteRoom(r)
        "GET /api/prism/reports" -> ok(reports(auth(r).account))
        "GET /api/prism/keys" -> ok(apiKeys(auth(r).account))
        "DELETE /api/prism/keys" -> revokeApiKey(r)
        "GET /api/dashboard/overview" -> ok(dashboard(auth(r).account))
        "GET /api/tools/trading/workspace" -> tradingDesk(r)
        "POST /api/tools/trading/positions/close" -> closePosition(r)
        "GET /api/prism/command" -> command(r)
        "GET /api/prism/global" -> ok(global())
        "GET /api/prism/screener" -> ok(screen(r))
        "GET /api/prism/history" -> if (r.q("at") != null) ok(historyBoard(r)) else ok(historyMarks(r))
        "GET /api/prism/charts" -> ok(chart(r))
        "GET /api/prism/charts/compare" -> ok(compare(r))
        "GET /api/prism/pools" -> ok(pools(r))
        "GET /api/prism/portfolio" -> ok(portfolio(r))
        "GET /api/prism/entities" -> ok(EntityListDto(market.entities.map { it.summary() }.sortedBy { it.name }, market.entities.size))
        "GET /api/prism/intelligence" -> ok(intelligence(r))
        "GET /api/prism/sentinel" -> ok(sentinel(r))
        "GET /api/prism/providers" -> ok(providers())
        else -> when {
            r.method == "GET" && r.path.startsWith("/api/prism/entities/") -> entity(r.path.substringAfterLast('/'))
            r.method == "POST" && BOT_COMMAND.matches(r.path) -> botCommand(r, BOT_COMMAND.find(r.path)!!.groupValues[1])
            else -> fail(404, "No such endpoint: ${r.method} ${r.path}")
        }
    }

    // ---- accounts and sessions -------------------------------------------------------------------

    private fun register(r: Req): MockResponse {
        val body = r.decode<RegisterRequest>()
        val email = body.email.trim().lowercase()
        if (!EMAIL.matches(email)) fail(400, "Enter a valid email address.")
        if (body.password.length < 8) fail(400, "Use at least 8 characters for the password.")
        if (email in accounts) fail(409, "An account with this email already exists. Sign in instead.")
        val account = Account(uuid(), body.name.trim(), email, body.password, verified = false, mfa = false, google = false)
        accounts[email] = account
        val challenge = challenge(account, "verify-email")
        return ok(SimpleMessageDto("We sent a code to ${mask(email)}.", challenge.id, ok = true))
    }

    private fun verifyEmail(r: Req): MockResponse {
        val account = takeChallenge(r.decode(), "verify-email")
        account.verified = true
        return ok(signIn(account, r))
    }

    private fun login(r: Req): MockResponse {
        val body = r.decode<LoginRequest>()
        val account = accounts[body.email.trim().lowercase()]?.takeIf { it.password != null && it.password == body.password }
            ?: fail(401, "That email and password don't match an account.")
        if (!account.verified) {
            val challenge = challenge(account, "verify-email")
            val dto = AuthResponseDto(
                verificationRequired = true, challengeId = challenge.id, maskedEmail = mask(account.email),
                message = "Confirm your email to finish signing in.",
            )
            throw Http(403, JsonObject(json.encodeToJsonElement(dto).jsonObject + ("error" to JsonPrimitive(dto.message))))
        }
        return ok(secondFactorOrSignIn(account, r))
    }

    private fun verifyMfa(r: Req): MockResponse = ok(signIn(takeChallenge(r.decode(), "mfa"), r))

    private fun secondFactorOrSignIn(account: Account, r: Req): AuthResponseDto =
        if (!account.mfa) signIn(account, r)
        else AuthResponseDto(
            mfaRequired = true, challengeId = challenge(account, "mfa").id, maskedEmail = mask(account.email),
            message = "Enter the sign-in code we sent.",
        )

    private fun forgotPassword(r: Req): MockResponse {
        val email = r.decode<EmailRequest>().email.trim().lowercase()
        accounts[email]?.let { account ->
            val token = token(24)
            account.reset = token to Instant.now().plus(Duration.ofHours(1))
            deliver(email, token, "reset link https://app.example/auth/reset-password?token=$token&email=$email")
        }
        return ok(SimpleMessageDto("If an account exists for that email, a reset link is on its way.", ok = true))
    }

    private fun resetPassword(r: Req): MockResponse {
        val body = r.decode<ResetPasswordRequest>()
        val account = accounts[body.email.trim().lowercase()]
        val (token, expiresAt) = account?.reset ?: fail(400, "This reset link is no longer valid. Ask for a new one.")
        if (token != body.token || expiresAt < Instant.now()) fail(400, "This reset link is no longer valid. Ask for a new one.")
        if (body.password.length < 8) fail(400, "Use at least 8 characters for the password.")
        account.password = body.password
        account.reset = null
        account.verified = true
        sessions.values.removeIf { it.account === account }
        return ok(SimpleMessageDto("Password updated. You can sign in now.", ok = true))
    }

    private fun logout(r: Req): MockResponse {
        sessions.remove(auth(r).token)
        return ok(SimpleMessageDto("Signed out.", ok = true))
    }

    private fun session(r: Req): MockResponse {
        val s = auth(r)
        val left = Duration.between(Instant.now(), s.createdAt.plus(SESSION_LENGTH)).seconds
        return ok(AuthResponseDto(user = s.account.user(), nativeSession = NativeSessionDto(s.token, "Bearer", left), authenticated = true))
    }

    private fun googleNonce(r: Req): MockResponse {
        val nonce = token(24)
        val expiresAt = Instant.now().plus(Duration.ofMinutes(10))
        nonces[nonce] = Nonce(r.header(DEVICE), expiresAt)
        return ok(GoogleNonceDto(nonce, expiresAt.toString()))
    }

    private fun googleSignIn(r: Req): MockResponse {
        val body = r.decode<GoogleSignInRequest>()
        val issued = nonces.remove(body.nonce)
        if (issued == null || issued.expiresAt < Instant.now() || issued.device != r.header(DEVICE)) {
            googleFail(400, "NONCE", "This sign-in attempt has expired. Try again.")
        }
        val claims = runCatching {
            json.parseToJsonElement(String(java.util.Base64.getUrlDecoder().decode(body.idToken.split('.')[1]))).jsonObject
        }.getOrNull()
        val email = (claims?.get("email") as? JsonPrimitive)?.content.orEmpty().lowercase()
        if ((claims?.get("nonce") as? JsonPrimitive)?.content != body.nonce || !EMAIL.matches(email)) {
            googleFail(401, "INVALID_TOKEN", "Google did not confirm this account.")
        }
        val account = accounts.getOrPut(email) {
            Account(uuid(), email.substringBefore('@'), email, null, verified = true, mfa = false, google = true)
        }
        if (!account.google) googleFail(409, "USE_PASSWORD", "This email already has a password. Sign in with it.")
        return ok(secondFactorOrSignIn(account, r))
    }

    private fun signIn(account: Account, r: Req): AuthResponseDto {
        val device = r.header(DEVICE) ?: r.header("User-Agent") ?: "Unknown device"
        val platform = if (device.contains("okhttp", true) || device.contains("android", true)) "android" else "web"
        val s = Session(uuid(), token(32), account, device, platform, Instant.now())
        sessions[s.token] = s
        account.activity("Signed in on $device")
        return AuthResponseDto(account.user(), NativeSessionDto(s.token, "Bearer", SESSION_LENGTH.seconds), message = "Signed in.", authenticated = true)
    }

    private fun auth(r: Req): Session {
        val token = r.header("Authorization")?.removePrefix("Bearer ")?.trim()
        val s = sessions[token]
        if (s == null || s.createdAt.plus(SESSION_LENGTH) < Instant.now()) {
            if (s != null) sessions.remove(s.token)
            fail(401, "Your session has ended. Sign in again.")
        }
        s.lastSeenAt = Instant.now()
        return s
    }

    private fun challenge(account: Account, kind: String): Challenge {
        val code = (random.nextInt(900_000) + 100_000).toString()
        val c = Challenge(uuid(), kind, account, code, Instant.now().plus(Duration.ofMinutes(10)))
        challenges[c.id] = c
        deliver(account.email, code, "$kind code $code")
        return c
    }

    private fun takeChallenge(body: ChallengeRequest, kind: String): Account {
        val c = challenges[body.challengeId]?.takeIf { it.kind == kind && it.expiresAt > Instant.now() }
            ?: fail(400, "This code has expired. Ask for a new one.")
        if (c.code != body.code.filter(Char::isDigit)) fail(400, "That code is not right.")
        challenges.remove(c.id)
        return c.account
    }

    private fun deliver(email: String, code: String, what: String) {
        mailbox[email] = code
        log("mail to $email: $what")
    }

    private fun deviceSessions(s: Session) = DeviceSessionsDto(
        sessions.values.filter { it.account === s.account }.sortedByDescending { it.lastSeenAt }.map {
            DeviceSessionDto(it.id, it.label, it.platform, it.appVersion, it.createdAt.toString(), it.lastSeenAt.toString(), it === s)
        },
        currentSessionTracked = true,
    )

    private fun revokeDeviceSession(r: Req): MockResponse {
        val s = auth(r)
        val id = r.decode<RevokeSessionRequest>().sessionId
        val target = sessions.values.find { it.id == id && it.account === s.account } ?: fail(404, "That device is already signed out.")
        sessions.remove(target.token)
        return ok(deviceSessions(s))
    }

    private fun registerPushToken(r: Req): MockResponse {
        val s = auth(r)
        val body = r.decode<PushRegistrationDto>()
        if (body.token.isBlank()) fail(400, "The push token is empty.")
        s.account.pushTokens[body.token] = body.channels
        s.appVersion = body.appVersion
        return ok(SimpleMessageDto("Notifications are on for this device.", ok = true))
    }

    private fun requestDeletion(r: Req): MockResponse {
        val s = auth(r)
        val body = r.decode<AccountDeletionRequest>()
        if (!body.confirmed) fail(400, "Confirm the request to go on.")
        if (body.scopes.isEmpty()) fail(400, "Choose what should be deleted.")
        val reference = "DEL-" + token(4).uppercase()
        s.account.deletionRequests += reference
        s.account.activity("Asked to delete: ${body.scopes.joinToString()}")
        log("deletion request $reference from ${s.account.email}: ${body.scopes} ${body.details}")
        return ok(SimpleMessageDto("Your request is recorded. We'll confirm by email.", reference = reference, ok = true))
    }

    // ---- watchlist -------------------------------------------------------------------------------

    private fun watchlist(a: Account) =
        PrismWatchlistDto(a.watch.map { present(it) }, a.watch.size, WATCH_LIMIT, "free", signedIn = true, source = market.source, isLive = true)

    private fun present(w: Watch): PrismWatchItemDto {
        val item = w.item
        val held = Duration.between(Instant.parse(item.entryAt), Instant.now()).toMinutes() / 60.0
        val t = (if (item.kind == "token") findToken(item.chain, item.target) else null)
            ?: return item.copy(drift = PrismWatchDriftDto(heldForHours = held))
        val current = PrismWatchCurrentDto(t.price, t.prismScore, t.riskLevel, r2(t.change(24)), t.read(), "live")
        val moved = item.entryRiskLevel?.let { RISKS.indexOf(t.riskLevel).compareTo(RISKS.indexOf(it)) }
        val drift = PrismWatchDriftDto(
            item.entryPriceUsd?.let { r2(pct(t.price, it)) },
            w.entryScore?.let { t.prismScore - it },
            moved?.let { if (it < 0) "better" else if (it > 0) "worse" else "same" },
            held,
        )
        return item.copy(current = current, drift = drift)
    }

    private fun addWatch(r: Req): MockResponse {
        val a = auth(r).account
        val body = r.decode<PrismWatchCreateRequest>()
        val kind = body.kind.trim().lowercase()
        if (kind != "token" && kind != "wallet") fail(400, "Watch a token or a wallet.")
        val chain = chainId(body.chain) ?: fail(400, "Prism doesn't read the chain \"${body.chain}\".")
        val target = body.target.trim().let { if (EVM_ADDRESS.matches(it)) it.lowercase() else it }
        if (target.isBlank()) fail(400, "Say what to watch.")
        if (a.watch.any { it.item.kind == kind && it.item.chain == chain && it.item.target == target }) fail(409, "This is already on your watchlist.")
        if (a.watch.size >= WATCH_LIMIT) fail(402, "The free plan watches up to $WATCH_LIMIT items. Remove one to add another.")
        val t = if (kind == "token") findToken(chain, target) else null
        val item = PrismWatchItemDto(
            uuid(), kind, chain, target, body.symbol ?: t?.symbol, body.label,
            entryPriceUsd = t?.price, entryRiskLevel = t?.riskLevel, entryAt = now(),
        )
        val watch = Watch(item, t?.prismScore)
        a.watch += watch
        a.activity("Watching ${item.symbol ?: target} on $chain")
        return ok(present(watch))
    }

    private fun removeWatch(r: Req): MockResponse {
        val a = auth(r).account
        val id = r.q("id")
        if (!a.watch.removeIf { it.item.id == id }) fail(404, "That item isn't on your watchlist.")
        return ok(SimpleMessageDto("Removed from your watchlist.", ok = true))
    }

    // ---- alert rules -----------------------------------------------------------------------------

    private fun alertRules(a: Account) =
        PrismAlertRulesDto(a.rules.toList(), a.rules.size, RULE_LIMIT, RULE_DELAY_MINUTES, a.pushTokens.isNotEmpty(), VOCABULARY)

    private fun createRule(r: Req): MockResponse {
        val a = auth(r).account
        val body = r.decode<PrismAlertRuleRequest>()
        if (body.title.isBlank()) fail(400, "Give the rule a name.")
        if (body.targetKind != "token" && body.targetKind != "wallet") fail(400, "A rule watches a token or a wallet.")
        val chain = chainId(body.chain) ?: fail(400, "Prism doesn't read the chain \"${body.chain}\".")
        if (body.target.isBlank()) fail(400, "Say what the rule watches.")
        if (body.conditions.isEmpty() || body.conditions.size > 4) fail(400, "A rule has one to four conditions.")
        for (c in body.conditions) {
            val spec = VOCABULARY.find { it.type == c.type && it.applies == body.targetKind }
                ?: fail(400, "\"${c.type}\" doesn't apply to a ${body.targetKind}.")
            if (spec.unit == "level") {
                if (c.level !in RISKS) fail(400, "Choose a risk level for \"${spec.label}\".")
            } else {
                val v = c.value ?: fail(400, "Set a value for \"${spec.label}\".")
                if ((spec.min != null && v < spec.min!!) || (spec.max != null && v > spec.max!!)) fail(400, "\"${spec.label}\" is out of range.")
            }
        }
        if (body.match != "all" && body.match != "any") fail(400, "Match all conditions or any of them.")
        if (body.severity !in SEVERITIES) fail(400, "Unknown severity \"${body.severity}\".")
        if (a.rules.size >= RULE_LIMIT) fail(402, "The free plan keeps up to $RULE_LIMIT rules. Delete one to add another.")
        val rule = PrismAlertRuleDto(
            uuid(), body.title.trim(), chain, body.target.trim(), body.targetKind, body.conditions, body.match,
            body.severity, body.cadence, "armed", RULE_DELAY_MINUTES,
        )
        a.rules += rule
        a.activity("Made the rule \"${rule.title}\"")
        return ok(rule)
    }

    private fun patchRule(r: Req): MockResponse {
        val a = auth(r).account
        val body = r.decode<PrismRulePatchRequest>()
        if (body.status != "armed" && body.status != "paused") fail(400, "A rule is armed or paused.")
        val i = a.rules.indexOfFirst { it.id == body.id }
        if (i < 0) fail(404, "That rule no longer exists.")
        a.rules[i] = a.rules[i].copy(status = body.status)
        return ok(a.rules[i])
    }

    private fun deleteRule(r: Req): MockResponse {
        val a = auth(r).account
        val id = r.q("id")
        if (!a.rules.removeIf { it.id == id }) fail(404, "That rule no longer exists.")
        return ok(SimpleMessageDto("Rule deleted.", ok = true))
    }

    // ---- rooms and reports -----------------------------------------------------------------------

    private fun rooms(a: Account) = RoomListDto(
        a.rooms.sortedByDescending { it.updatedAt }.map { room ->
            val latest = room.evidence.maxByOrNull { it.observedAt }
            RoomSummaryDto(
                room.id, room.title, room.summary, room.roomType, room.status, room.chain, room.target,
                room.evidence.size, room.caveats.size, room.exports.size, latest?.provider, latest?.observedAt,
                room.createdAt, room.updatedAt,
            )
        },
        a.rooms.size, ROOM_LIMIT, "free",
    )

    private fun room(r: Req): MockResponse {
        val a = auth(r).account
        val room = a.rooms.find { it.id == r.q("id") } ?: fail(404, "That room could not be found.")
        return ok(RoomDetailResponseDto(room))
    }

    private fun createRoom(r: Req): MockResponse {
        val a = auth(r).account
        val body = r.decode<RoomCreateRequest>()
        if (body.title.isBlank()) fail(400, "Give the room a title.")
        if (body.evidence.size > ROOM_CLAIMS) fail(400, "A room holds at most $ROOM_CLAIMS claims.")
        if (a.rooms.size >= ROOM_LIMIT) fail(402, "The free plan keeps up to $ROOM_LIMIT rooms. Delete one to open another.")
        val room = RoomDetailDto(
            uuid(), body.title.trim(), body.summary, body.roomType, "open", body.chain, body.target,
            body.evidence, body.caveats, emptyList(), now(), now(),
        )
        a.rooms += room
        a.activity("Opened the room \"${room.title}\"")
        return ok(SimpleMessageDto("Room opened.", reference = room.id, ok = true))
    }

    private fun patchRoom(r: Req): MockResponse {
        val a = auth(r).account
        val body = r.decode<RoomPatchRequest>()
        val i = a.rooms.indexOfFirst { it.id == body.id }
        if (i < 0) fail(404, "That room could not be found.")
        if (body.title != null && body.title!!.isBlank()) fail(400, "Give the room a title.")
        if (body.status != null && body.status !in ROOM_STATUSES) fail(400, "Unknown room status \"${body.status}\".")
        if ((body.evidence?.size ?: 0) > ROOM_CLAIMS) fail(400, "A room holds at most $ROOM_CLAIMS claims.")
        val old = a.rooms[i]
        a.rooms[i] = old.copy(
            title = body.title?.trim() ?: old.title, summary = body.summary ?: old.summary, status = body.status ?: old.status,
            evidence = body.evidence ?: old.evidence, caveats = body.caveats ?: old.caveats, updatedAt = now(),
        )
        return ok(SimpleMessageDto("Room saved.", reference = body.id, ok = true))
    }

    private fun deleteRoom(r: Req): MockResponse {
        val a = auth(r).account
        val id = r.q("id")
        if (!a.rooms.removeIf { it.id == id }) fail(404, "That room could not be found.")
        return ok(SimpleMessageDto("Room deleted.", ok = true))
    }

    private fun reports(a: Account): ReportHistoryDto {
        val exports = a.rooms.flatMap { room ->
            room.exports.map { ReportExportDto(it.id, room.id, room.title, it.format, it.status, it.watermarked, null, "", it.createdAt) }
        }
        val month = Instant.now().toString().take(7)
        return ReportHistoryDto(exports, exports.count { it.createdAt.startsWith(month) }, REPORT_LIMIT)
    }

    // ---- API keys and dashboard ------------------------------------------------------------------

    private fun apiKeys(a: Account) = ApiKeyListDto(
        a.keys.sortedByDescending { it.createdAt }, a.keys.count { it.revokedAt == null }, KEY_LIMIT, QUOTA_PER_DAY, "free", listOf("revoke"),
    )

    private fun revokeApiKey(r: Req): MockResponse {
        val a = auth(r).account
        val i = a.keys.indexOfFirst { it.id == r.q("id") }
        if (i < 0) fail(404, "That key doesn't exist.")
        if (a.keys[i].revokedAt == null) a.keys[i] = a.keys[i].copy(revokedAt = now())
        return ok(SimpleMessageDto("Key revoked.", ok = true))
    }

    private fun dashboard(a: Account): DashboardDto {
        val desk = desk(a)
        return DashboardDto(
            projects = a.rooms.map { DashboardProjectDto(it.id, it.title, it.status) },
            payments = emptyList(),
            activity = a.activity.asReversed().take(20),
            trading = TradingOverviewDto(
                1, if (desk.liveTradingEnabled) 1 else 0, if (desk.bot?.status == "running") 1 else 0,
                desk.equityUsd, desk.availableMarginUsd, r2(desk.realizedPnlUsd + desk.unrealizedPnlUsd),
            ),
        )
    }

    // ---- trading desk ----------------------------------------------------------------------------

    private fun deskState(a: Account): DeskState =
        a.desk ?: DeskState("bot-" + a.id.take(8), Instant.now(), market.desk.positions.toMutableList()).also { a.desk = it }

    private fun desk(a: Account): TradingDeskDto {
        val d = deskState(a)
        val seed = market.desk
        val positions = d.positions.map { p ->
            val mark = token(p.token).price
            val sign = if (p.side == "long") 1 else -1
            val margin = p.quantity * p.entryPrice / p.leverage
            val pnl = (mark - p.entryPrice) * p.quantity * sign
            val liquidation = p.entryPrice * (1 - sign / p.leverage)
            NativePositionDto(
                seed.exchange, p.symbol, p.side, p.quantity, p.entryPrice, mark, r2(liquidation), r2(p.quantity * mark), r2(margin),
                r2(pnl), r2(pnl / margin * 100), p.leverage, r2(abs(mark - liquidation) / mark * 100), p.ownership, p.protection,
                closable = true,
            )
        }
        val unrealized = positions.sumOf { it.unrealizedPnlUsd }
        val equity = seed.startingBalanceUsd + d.realized + unrealized
        val dayReturn = (equity - seed.startingBalanceUsd) / seed.startingBalanceUsd * 100
        val nearest = positions.mapNotNull { it.liquidationDistancePct }.minOrNull()
        val maxLeverage = positions.maxOfOrNull { it.leverage } ?: 0.0
        val bot = NativeBotDto(
            d.botId, seed.botName, seed.toolId, d.status, "demo", d.status.replaceFirstChar { it.uppercase() },
            if (d.status == "stopped") null else d.startedAt.toString(), r2(d.realized),
            r2(positions.filter { it.ownership == "bot" }.sumOf { it.unrealizedPnlUsd }), haltable = d.status != "stopped",
        )
        return TradingDeskDto(
            authenticated = true, generatedAt = now(), provider = "${market.source} (demo engine)", liveTradingEnabled = false,
            environment = "demo", bot = bot, equityUsd = r2(equity), availableMarginUsd = r2(equity - positions.sumOf { it.marginUsd }),
            realizedPnlUsd = r2(d.realized), unrealizedPnlUsd = r2(unrealized), dayReturnPct = r2(dayReturn),
            openPositionCount = positions.size, positions = positions,
            guards = listOf(
                NativeGuardDto("Daily loss", "Day return ${signed(dayReturn)} against a -5% stop.", level(-dayReturn, 2.5, 5.0)),
                NativeGuardDto(
                    "Liquidation distance", nearest?.let { "The nearest liquidation is ${fmt(it, 1)}% away." } ?: "No open positions.",
                    level(20 - (nearest ?: 100.0), 0.0, 10.0),
                ),
                NativeGuardDto("Leverage", "Highest leverage ${fmt(maxLeverage, 0)}x against a 10x cap.", level(maxLeverage, 5.0, 10.0)),
            ),
            allowedCommands = when (d.status) { "running" -> listOf("pause", "stop", "kill"); "paused" -> listOf("stop", "kill"); else -> emptyList() },
        )
    }

    private fun tradingDesk(r: Req): MockResponse {
        val a = auth(r).account
        val toolId = r.q("toolId")
        if (toolId != null && toolId != market.desk.toolId) fail(404, "No trading tool \"$toolId\".")
        return ok(desk(a))
    }

    private fun botCommand(r: Req, botId: String): MockResponse {
        val a = auth(r).account
        val d = deskState(a)
        if (botId != d.botId) fail(404, "No bot with that id.")
        val command = r.decode<BotCommandRequest>().command.lowercase()
        if (command !in listOf("pause", "stop", "kill")) fail(400, "Unknown command \"$command\".")
        if (d.status == "stopped" || (command == "pause" && d.status == "paused")) fail(409, "The bot is already ${d.status}.")
        when (command) {
            "pause" -> d.status = "paused"
            "stop" -> {
                d.status = "stopped"
                d.positions.replaceAll { if (it.ownership == "bot") it.copy(ownership = "manual") else it }
            }
            "kill" -> {
                d.status = "stopped"
                d.positions.toList().forEach { close(d, it) }
            }
        }
        a.activity("Sent \"$command\" to the bot")
        return ok(TradingCommandResultDto(desk(a)))
    }

    private fun closePosition(r: Req): MockResponse {
        val a = auth(r).account
        val d = deskState(a)
        val body = r.decode<ClosePositionRequest>()
        if (body.botId != d.botId) fail(404, "No bot with that id.")
        val p = d.positions.find { it.symbol == body.symbol && body.exchange == market.desk.exchange }
            ?: fail(404, "That position is no longer open.")
        close(d, p)
        a.activity("Closed ${p.symbol}")
        return ok(TradingCommandResultDto(desk(a)))
    }

    private fun close(d: DeskState, p: SeedPosition) {
        d.realized += (token(p.token).price - p.entryPrice) * p.quantity * (if (p.side == "long") 1 else -1)
        d.positions.remove(p)
    }

    // ---- market reads ----------------------------------------------------------------------------

    private fun command(r: Req): MockResponse {
        val body = json.encodeToString(snapshot())
        val etag = "\"" + sha256(body).take(16) + "\""
        val sent = r.header("If-None-Match")?.split(',')?.map { it.trim().removePrefix("W/") }.orEmpty()
        if (etag in sent) return MockResponse().setResponseCode(304).setHeader("ETag", etag)
        return MockResponse().json(body).setHeader("ETag", etag)
    }

    private fun snapshot(): PrismSnapshotDto {
        val tokens = market.tokens
        val changes = tokens.map { r2(it.change(24)) }
        val positive = changes.count { it > 0.1 }
        val negative = changes.count { it < -0.1 }
        val median = median(changes)
        val byVolume = tokens.sortedByDescending { it.volume24hUsd }
        val totalVolume = tokens.sumOf { it.volume24hUsd }
        val breadth = BreadthDto(
            positive, negative, tokens.size - positive - negative, positive * 100 / tokens.size, r2(median),
            r2(median(changes.map(::abs))), totalVolume, r2(byVolume.take(10).sumOf { it.volume24hUsd } / totalVolume * 100),
        )
        val tone = if (breadth.positivePct >= 60) "positive" else if (breadth.positivePct <= 40) "negative" else "neutral"
        val regime = RegimeDto(
            when (tone) { "positive" -> "Risk-on"; "negative" -> "Risk-off"; else -> "Mixed" },
            "$positive of ${tokens.size} tokens rose over 24 hours; the median move is ${signed(median)}.",
            if (abs(median) >= 2) "High" else if (abs(median) >= 0.5) "Moderate" else "Low", tone,
            "A median 24h move of the other sign would undo this read.",
        )
        val board = tokens.sortedByDescending { it.cap }.map { asset(it) }
        val boardCap = tokens.sumOf { it.cap }
        val leader = tokens.maxBy { it.cap }
        val oddest = tokens.maxBy { it.anomaly() }
        val insights = listOf(
            InsightDto(
                "breadth", "Breadth", "$positive up, $negative down", regime.summary, regime.disconfirmingSignal, tone,
                changes.zip(tokens) { c, t -> "${t.symbol} ${signed(c)}" },
            ),
            InsightDto(
                "concentration", "Concentration", "${leader.symbol} holds ${fmt(leader.cap / boardCap * 100, 1)}% of the board",
                "The largest asset's share of the board's market cap.", "A broad move without ${leader.symbol} would matter more.",
                "neutral", listOf("Board cap ${money(boardCap)}"),
            ),
            InsightDto(
                "anomaly", "Anomaly", "${oddest.symbol} stands out", oddest.read(), "The next hourly reading going back to the trend.",
                if (oddest.change(24) >= 0) "positive" else "negative", oddest.evidence(),
            ),
        )
        return PrismSnapshotDto(
            generatedAt = loadedAt.toString(), source = market.source, state = "live", sampleSize = tokens.size, regime = regime, breadth = breadth,
            movers = board.sortedByDescending { abs(it.change24hPct) }.take(5), anomalyQueue = board.sortedByDescending { it.anomalyScore }.take(5),
            qualityLeaders = board.sortedByDescending { it.prismScore }.take(5), insights = insights, board = board,
            categories = tokens.map { it.category }.distinct().sorted(), leadShareOfCapPct = r2(leader.cap / boardCap * 100),
            boardTotal = board.size, breadthChanges = changes,
        )
    }

    private fun asset(t: Token): AssetDto {
        val prismRank = market.tokens.sortedByDescending { it.prismScore }.indexOf(t) + 1
        val anomalyRank = market.tokens.sortedByDescending { it.anomaly() }.indexOf(t) + 1
        return AssetDto(
            t.slug, t.symbol, t.name, t.chain, t.category, t.price, t.cap, t.volume24hUsd, r2(t.turnover), r2(t.change(1)), r2(t.change(24)),
            r2(t.change(168)), t.prismScore, t.riskLevel, t.momentum(), t.anomaly(), prismRank, anomalyRank, null, t.read(), t.nextCheck(),
            t.evidence(), t.href(), t.daily.takeLast(8), t.hourly.takeLast(25), t.priceCheck(),
        )
    }

    private fun global(): GlobalMarketDto {
        val g = market.global
        val boardCap = market.tokens.sumOf { it.cap }
        val weighted = market.tokens.sumOf { it.cap * it.change(24) } / boardCap
        val top = market.tokens.sortedByDescending { it.cap }.take(3).map { DominanceSliceDto(it.symbol, r2(it.cap / g.totalMarketCapUsd * 100)) }
        val stable = market.tokens.filter { it.category == "Stablecoin" }
        val stableNow = stable.sumOf { it.cap }
        val stableWeekAgo = stable.sumOf { it.daily[it.daily.size - 8] * it.circulatingSupply }
        val pegged = stable.filter { abs(it.price - 1) <= 0.01 }.sumOf { it.cap }
        val now = Instant.now()
        val day = loadedAt.truncatedTo(ChronoUnit.DAYS).epochSecond
        val source = DefiSourceDto("live", now.epochSecond)
        return GlobalMarketDto(
            GlobalReadingDto(
                g.totalMarketCapUsd, g.totalVolumeUsd, r2(weighted), g.assetsCounted, g.marketsCounted, top,
                r2(100 - top.sumOf { it.percent }), loadedAt.epochSecond, listOf("The 24h change is the board's cap-weighted move."),
            ),
            now.epochSecond, now.epochSecond, "current", null,
            BoardCoverageDto(
                boardCap, g.totalMarketCapUsd, boardCap / g.totalMarketCapUsd, market.tokens.size,
                if (boardCap > g.totalMarketCapUsd) "disagreement" else "agreement",
                "The board's ${market.tokens.size} tokens against the market total in the market file.",
            ),
            null,
            DefiFigureDto(DefiSeriesDto(stableNow, day, r2(pct(stableNow, stableWeekAgo)), 8, pegged / stableNow), now.toEpochMilli(), source = source),
            DefiFigureDto(
                DefiSeriesDto(market.tokens.sumOf { it.liquidity }, day, null, 1), now.toEpochMilli(),
                note = "Pool liquidity of the board's tokens.", source = source,
            ),
        )
    }

    private fun screen(r: Req): PrismScreenDto {
        val search = r.q("q")?.lowercase()
        val chains = r.q("chain")?.split(',')?.mapNotNull { chainId(it) }
        val categories = r.q("category")?.split(',')?.map { it.trim().lowercase() }
        val maxRisk = r.q("maxRisk")?.let { level -> RISKS.indexOf(level).also { if (it < 0) fail(400, "Unknown risk level \"$level\".") } }
        val outflow = r.q("outflow").let { it == "1" || it == "true" }
        val matches = market.tokens.filter { t ->
            (search == null || listOf(t.slug, t.symbol, t.name, t.address).any { it.lowercase().contains(search) }) &&
                (chains == null || t.chain in chains) &&
                (categories == null || t.category.lowercase() in categories) &&
                (r.d("minScore")?.let { t.prismScore >= it } ?: true) &&
                (r.d("minChange")?.let { t.change(24) >= it } ?: true) &&
                (r.d("maxChange")?.let { t.change(24) <= it } ?: true) &&
                (r.d("minVolume")?.let { t.volume24hUsd >= it } ?: true) &&
                (r.d("minLiquidity")?.let { t.liquidity >= it } ?: true) &&
                (r.d("minCap")?.let { t.cap >= it } ?: true) &&
                (r.d("maxCap")?.let { t.cap <= it } ?: true) &&
                (maxRisk == null || RISKS.indexOf(t.riskLevel) <= maxRisk) &&
                (!outflow || t.flow24hUsd < 0)
        }
        val sort = r.q("sort") ?: "market-cap"
        val key: (Token) -> Double = when (sort) {
            "market-cap" -> { t -> t.cap }
            "change-24h" -> { t -> t.change(24) }
            "volume" -> { t -> t.volume24hUsd }
            "prism-score" -> { t -> t.prismScore.toDouble() }
            "flow" -> { t -> t.flow24hUsd }
            "liquidity" -> { t -> t.liquidity }
            else -> fail(400, "Unknown sort \"$sort\".")
        }
        val ascending = r.q("direction") == "asc"
        val sorted = if (ascending) matches.sortedBy(key) else matches.sortedByDescending(key)
        val shown = sorted.take(SCREEN_ROWS)
        val filters = r.url.queryParameterNames.filter { it != "shape" && it != "sort" && it != "direction" && r.q(it) != null }.map { "$it ${r.q(it)}" }
        return PrismScreenDto(
            shown.map { t ->
                val a = asset(t)
                ScreenMatchDto(
                    t.slug, t.symbol, t.name, t.chain, t.category, a.priceUsd, a.marketCapUsd, a.volume24hUsd, a.turnoverPct, a.change1hPct,
                    a.change24hPct, a.change7dPct, a.prismScore, a.riskLevel, a.momentum, a.anomalyScore, t.liquidity, t.flow24hUsd,
                    liquidityEstimated = false, flowEstimated = false, holderCount = t.holderCount,
                    tags = listOfNotNull(t.category, "outflow".takeIf { t.flow24hUsd < 0 }, "anomaly".takeIf { a.anomalyScore >= 60 }),
                    read = a.read, nextCheck = a.nextCheck, evidence = a.evidence, sparkline = a.sparkline, href = a.href,
                )
            },
            matches.size, market.tokens.size, shown.size,
            "${matches.size} of ${market.tokens.size} tokens" + (if (filters.isEmpty()) "" else " where " + filters.joinToString(", ")) +
                ", by $sort ${if (ascending) "ascending" else "descending"}.",
            market.source, now(), isLive = true, state = "live",
        )
    }

    private fun historyBoard(r: Req): PrismHistoryBoardDto {
        val raw = r.q("at")!!
        val at = raw.toLongOrNull()?.let { if (raw.length <= 10) Instant.ofEpochSecond(it) else Instant.ofEpochMilli(it) }
            ?: runCatching { Instant.parse(raw) }.getOrNull() ?: fail(400, "Give the reading time as epoch milliseconds or an ISO instant.")
        val rows = market.tokens.mapNotNull { t ->
            val (time, price) = priceAt(t, at) ?: return@mapNotNull null
            val latest = time == loadedAt
            PrismHistoryRowDto(
                t.chain, t.slug, t.symbol, price, t.volume24hUsd.takeIf { latest }, t.liquidity.takeIf { latest }, t.prismScore.toDouble(), t.riskLevel,
                estimated = false, origin = "observed", provider = market.source, observedAt = time.toString(),
                ageSeconds = Duration.between(time, at).seconds.coerceAtLeast(0),
            )
        }
        val times = rows.map { Instant.parse(it.observedAt) }
        return PrismHistoryBoardDto(
            market.source, if (at > loadedAt) "The reading time is after the newest reading; showing the newest." else null,
            if (rows.isEmpty()) "empty" else "held", at.toString(), dailyTime(0).toString(),
            times.minOrNull()?.toString(), times.maxOrNull()?.toString(), rows,
        )
    }

    private fun historyMarks(r: Req): PrismHistoryMarksDto {
        val days = (r.q("days")?.toIntOrNull() ?: 30).coerceIn(1, 365)
        val count = (r.q("marks")?.toIntOrNull() ?: 30).coerceIn(1, 500)
        val span = Duration.ofDays(days.toLong()).toMillis()
        val marks = (0 until count).map { i ->
            val at = loadedAt.minusMillis(if (count == 1) 0 else span * (count - 1 - i) / (count - 1))
            PrismHistoryMarkDto(at.toString(), market.tokens.count { priceAt(it, at) != null })
        }
        return PrismHistoryMarksDto(market.source, days, now(), marks)
    }

    private fun chart(r: Req): PrismChartDto {
        val t = findToken(r.q("chain"), r.q("token") ?: "") ?: unavailable("Prism holds no stored history for this token.")
        val range = r.q("range") ?: "30D"
        val points = series(t, range)
        return PrismChartDto(
            t.chain, t.slug, t.symbol, range, points.first().t, Instant.now().toEpochMilli(), points.first().t, points, points.size,
            null, sampling(range),
        )
    }

    private fun compare(r: Req): PrismCompareDto {
        val range = r.q("range") ?: "30D"
        val keys = r.q("assets")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        if (keys.isEmpty() || keys.size > 4) fail(400, "Compare one to four assets.")
        val found = keys.map { key -> key to findToken(key.substringBefore(':'), key.substringAfter(':')) }
        val series = found.mapNotNull { (_, t) ->
            t?.let {
                val points = series(it, range)
                CompareSeriesDto(it.chain, it.slug, it.symbol, points.map { p -> p.copy(index = r2(p.price / points.first().price * 100)) })
            }
        }
        val notHeld = found.filter { it.second == null }.map { ChartKeyDto(it.first.substringBefore(':'), it.first.substringAfter(':')) }
        // The window starts at the range's first point.
        val startMs = series.minOfOrNull { it.points.first().t }
        return PrismCompareDto(range, Instant.now().toEpochMilli(), startMs, series, notHeld, emptyList(), sampling(range))
    }

    private fun pools(r: Req): PrismPoolsDto {
        val t = findToken(r.q("chain"), r.q("token") ?: "") ?: unavailable("Prism holds no pools for this token.")
        val now = Instant.now()
        val pools = t.pools.sortedByDescending { it.liquidityUsd }.map { p ->
            val age = Duration.ofMinutes((p.ageDays * 24 * 60).toLong()).toMillis().toDouble()
            DexPoolDto(
                p.pairAddress, p.dexId, p.dex, p.version, p.pair, p.liquidityUsd, p.volume24hUsd, t.price * (1 + p.priceGapPct / 100),
                now.toEpochMilli() - age, age, p.trades1h, if (p.ageDays < 7) "Opened ${fmt(p.ageDays, 1)} days ago." else null,
            )
        }
        val check = t.priceCheck()
        return PrismPoolsDto(
            "read", "${pools.size} pools hold ${money(t.liquidity)} of liquidity; the deepest is on ${pools.first().dex}.", pools, t.chain, t.address,
            DexSourceDto(now.toString()), now.toEpochMilli().toDouble(),
            DexDivergenceDto(check.state, t.price, t.pools.map { PoolGapDto(it.pairAddress, t.price * (1 + it.priceGapPct / 100), it.priceGapPct) }, check.label),
        )
    }

    private fun portfolio(r: Req): PrismPortfolioDto {
        val chain = chainId(r.q("chain") ?: "") ?: fail(400, "Prism doesn't read that chain.")
        val address = r.q("address")?.trim() ?: fail(400, "Give a wallet address.")
        if (!validAddress(chain, address)) fail(400, "That isn't an address on $chain.")
        val wallet = market.wallets.find { it.chain == chain && it.address.equals(address, ignoreCase = chain != "solana") }
        val native = market.chains.first { it.id == chain }.native
        val holdings = wallet?.holdings.orEmpty().map { h ->
            val t = h.token?.let { findToken(chain, it) }
            if (t == null) {
                PrismHoldingDto(h.symbol, h.name, h.amount, contract = h.contract, unpricedReason = "Prism holds no market reading for this contract.")
            } else {
                PrismHoldingDto(
                    t.symbol, t.name, h.amount, r2(h.amount * t.price), t.price, market.source, t.address.takeIf { t.slug != native }, t.slug == native,
                    prismScore = t.prismScore, riskLevel = t.riskLevel, change24hPct = r2(t.change(24)),
                )
            }
        }.sortedByDescending { it.valueUsd ?: -1.0 }
        val priced = holdings.filter { it.valueUsd != null }
        val total = priced.sumOf { it.valueUsd!! }
        val largest = priced.firstOrNull()?.takeIf { total > 0 }?.let { PrismConcentrationDto(it.symbol, r2(it.valueUsd!! / total * 100)) }
        return PrismPortfolioDto(
            chain, address, "Stand-in wallet balances", now(), holdings, total, priced.size, holdings.size - priced.size,
            if (holdings.isEmpty()) 0.0 else priced.size.toDouble() / holdings.size,
            if (total > 0) r2(priced.sumOf { it.valueUsd!! * (it.prismScore ?: 0) } / total) else null, largest,
            listOfNotNull(
                largest?.takeIf { it.sharePct > 50 }?.let { "${it.symbol} is more than half of the value." },
                priced.filter { it.riskLevel == "High" }.takeIf { it.isNotEmpty() }?.let { list -> "Holds high-risk tokens: ${list.joinToString { it.symbol }}." },
                (holdings.size - priced.size).takeIf { it > 0 }?.let { "$it holdings have no price." },
            ),
            if (wallet == null) "Prism holds no balances for this address; it may be empty."
            else "Balances from the stand-in wallet list, prices from the market file.",
        )
    }

    private fun entity(slug: String): MockResponse {
        val e = market.entities.find { it.slug == slug } ?: unavailable("No entity is filed under \"$slug\".")
        return ok(EntityLookupDto(e.copy(addressTotal = e.addresses.size)))
    }

    private fun intelligence(r: Req): AnalysisDto {
        val (chain, target, kind) = targetOf(r)
        val evidence = mutableListOf<RoomEvidenceDto>()
        val now = now()
        if (kind == "token") findToken(chain, target)?.let { t ->
            evidence += RoomEvidenceDto(
                "Market reading", t.read(), provider("market-file"), "high", now, null,
                listOf(RoomMetricDto("Price", money(t.price)), RoomMetricDto("24h", signed(t.change(24))), RoomMetricDto("Volume 24h", money(t.volume24hUsd))),
            )
            evidence += RoomEvidenceDto(
                "DEX pools", t.priceCheck().label, provider("market-file"), "medium", now, null,
                listOf(RoomMetricDto("Liquidity", money(t.liquidity)), RoomMetricDto("Pools", t.pools.size.toString())),
            )
        } else {
            labelOf(chain, target)?.let { (e, role) ->
                evidence += RoomEvidenceDto(
                    "Label", "${e.name} (${e.kind}) lists this address as $role.", provider("labels"),
                    e.claim.confidence?.let { if (it >= 90) "high" else if (it >= 70) "medium" else "low" } ?: "unknown", now, e.claim.sourceRef,
                    listOf(RoomMetricDto("Open disputes", (e.disputes?.open ?: 0).toString())),
                )
            }
            market.wallets.find { it.chain == chain && it.address.equals(target, true) }?.let { w ->
                evidence += RoomEvidenceDto(
                    "Holdings", "Holds ${w.holdings.size} tokens: ${w.holdings.joinToString { it.token ?: it.symbol }}.", provider("wallets"), "high", now,
                )
            }
        }
        val providers = market.providers.map { AnalysisProviderDto(it.name, it.readiness, it.readiness != "needs-key") }
        return AnalysisDto(
            target, kind, chain, now, if (evidence.size >= 2) "provider-backed" else "coverage-limited", evidence.map { it.provider }.distinct().size,
            evidence.size, (evidence.size * 50).coerceAtMost(100),
            evidence.firstOrNull()?.statement ?: "Prism holds no reading of this $kind.",
            "Readings come from the stand-in's files; ${market.providers.filter { it.readiness != "live" }.joinToString { it.name }} answered nothing.",
            evidence, providers,
        )
    }

    private fun sentinel(r: Req): InvestigationDto {
        val (chain, target, kind) = targetOf(r)
        val signals = mutableListOf<InvestigationSignalDto>()
        if (kind == "token") findToken(chain, target)?.let { t ->
            val risk = t.riskLevel.lowercase()
            val source = provider("market-file")
            val rated = "Prism rates ${t.symbol} ${t.riskLevel} risk, score ${t.prismScore}."
            signals += signal("Risk level", risk == "high" || risk == "elevated", risk, rated, source)
            val check = t.priceCheck()
            signals += signal("Pool prices", check.state == "diverged", "elevated", check.label, source)
            signals += signal("Unusual activity", t.anomaly() >= 60, "elevated", "Anomaly score ${t.anomaly()} of 100.", source)
        } else {
            labelOf(chain, target)?.let { (e, role) ->
                signals += signal("Label", e.kind == "mixer", "high", "${e.name} (${e.kind}), $role address.", provider("labels"))
            }
            market.wallets.find { it.chain == chain && it.address.equals(target, true) }?.let { w ->
                val risky = w.holdings.mapNotNull { h -> h.token?.let { findToken(chain, it) } }.filter { it.riskLevel == "High" }
                val detail = if (risky.isEmpty()) "No high-risk tokens held." else "Holds ${risky.joinToString { it.symbol }}."
                signals += signal("Holdings", risky.isNotEmpty(), "medium", detail, provider("wallets"))
            }
        }
        val riskScore = signals.filter { it.state == "flagged" }.maxOfOrNull { SEVERITY_SCORE.getValue(it.severity) } ?: 10
        val sources = signals.map { it.source }.distinct()
        val verdict = when { signals.isEmpty() -> "insufficient-evidence"; riskScore >= 80 -> "high-risk"; riskScore >= 50 -> "review"; else -> "low-observed-risk" }
        return InvestigationDto(
            target, chain, kind, now(), verdict, riskScore, (sources.size * 40).coerceAtMost(100), sources.size,
            when (verdict) {
                "insufficient-evidence" -> "Prism holds nothing on this $kind."
                "low-observed-risk" -> "No flag in ${signals.size} checks."
                else -> "${signals.count { it.state == "flagged" }} of ${signals.size} checks raised a flag."
            },
            if (verdict == "high-risk" || verdict == "review") "Review the flagged signals before acting." else "Review the available evidence manually.",
            "Only the stand-in's market file, labels and wallet list were read.",
            signals, market.providers.map { InvestigationSourceDto(it.name, if (it.name in sources) "answered" else it.readiness, it.detail) },
        )
    }

    private fun providers(): ProvidersDto {
        val count = { readiness: String -> market.providers.count { it.readiness == readiness } }
        return ProvidersDto(now(), ProviderSummaryDto(market.providers.size, count("live"), count("needs-key"), count("degraded")), market.providers)
    }

    private fun signal(label: String, flagged: Boolean, severity: String, detail: String, source: String) =
        InvestigationSignalDto(label, if (flagged) severity else "low", if (flagged) "flagged" else "clear", detail, source)

    // ---- market helpers --------------------------------------------------------------------------

    private fun targetOf(r: Req): Triple<String, String, String> {
        val chain = chainId(r.q("chain") ?: "") ?: fail(400, "Prism doesn't read that chain.")
        val target = r.q("target")?.trim() ?: fail(400, "Say what to read.")
        val kind = r.q("kind") ?: "wallet"
        if (kind != "token" && kind != "wallet") fail(400, "Read a token or a wallet.")
        return Triple(chain, target, kind)
    }

    private fun labelOf(chain: String, address: String): Pair<EntityDto, String>? =
        market.entities.firstNotNullOfOrNull { e -> e.addresses.find { it.chain == chain && it.address.equals(address, true) }?.let { e to it.role } }

    private fun provider(id: String) = market.providers.first { it.id == id }.name

    private fun chainId(label: String?): String? {
        val n = label?.trim()?.lowercase() ?: return null
        val alias = when (n) { "bnb chain", "bnb smart chain", "bnb/evm" -> "bsc"; else -> n }
        return market.chains.find { it.id == alias || it.name.lowercase() == alias }?.id
    }

    private fun findToken(chain: String?, target: String): Token? {
        val id = chain?.takeIf { it.isNotBlank() }?.let { chainId(it) ?: return null }
        val t = target.trim()
        return market.tokens.find { (id == null || it.chain == id) && (it.slug == t.lowercase() || it.symbol.equals(t, true) || it.address.equals(t, true)) }
    }

    private fun token(slug: String) = market.tokens.first { it.slug == slug }

    private fun validAddress(chain: String, address: String) =
        if (chain == "solana") SOLANA_ADDRESS.matches(address) else EVM_ADDRESS.matches(address)

    private fun hourlyTime(t: Token, i: Int): Instant = loadedAt.minus(Duration.ofHours((t.hourly.size - 1 - i).toLong()))
    private fun dailyTime(i: Int): Instant = loadedAt.minus(Duration.ofDays((DAILY_POINTS - 1 - i).toLong()))

    /** The newest reading at or before [at], hourly where the hourly series reaches, else daily. */
    private fun priceAt(t: Token, at: Instant): Pair<Instant, Double>? {
        val hourly = t.hourly.indices.lastOrNull { hourlyTime(t, it) <= at }
        if (hourly != null) return hourlyTime(t, hourly) to t.hourly[hourly]
        val daily = t.daily.indices.lastOrNull { dailyTime(it) <= at } ?: return null
        return dailyTime(daily) to t.daily[daily]
    }

    private fun series(t: Token, range: String): List<ChartPointDto> = when (range.uppercase()) {
        "1D" -> t.hourly.indices.toList().takeLast(25).map { ChartPointDto(hourlyTime(t, it).toEpochMilli(), t.hourly[it]) }
        "7D" -> t.hourly.indices.map { ChartPointDto(hourlyTime(t, it).toEpochMilli(), t.hourly[it]) }
        "30D", "90D", "1Y" -> {
            val days = mapOf("30D" to 31, "90D" to 91, "1Y" to DAILY_POINTS).getValue(range.uppercase())
            t.daily.indices.toList().takeLast(days).map { ChartPointDto(dailyTime(it).toEpochMilli(), t.daily[it]) }
        }
        else -> fail(400, "Unknown range \"$range\"; use 1D, 7D, 30D, 90D or 1Y.")
    }

    private fun sampling(range: String) = if (range.uppercase() in setOf("1D", "7D")) "hourly" else "daily"

    private val Token.price get() = hourly.last()
    private val Token.cap get() = price * circulatingSupply
    private val Token.liquidity get() = pools.sumOf { it.liquidityUsd }
    private val Token.turnover get() = volume24hUsd / cap * 100
    private fun Token.change(hours: Int) = pct(price, hourly[hourly.size - 1 - hours])
    private fun Token.momentum() = when {
        abs(change(24)) < 0.5 || abs(change(168)) < 0.5 -> "Mixed"
        (change(24) > 0) == (change(168) > 0) -> "Confirming"
        else -> "Reversing"
    }
    private fun Token.anomaly() = (abs(change(1)) * 10 + turnover + pools.maxOf { abs(it.priceGapPct) } * 10).roundToInt().coerceAtMost(100)
    private fun Token.read() =
        "$symbol moved ${signed(change(24))} in 24 hours and ${signed(change(168))} in 7 days; Prism score $prismScore, ${riskLevel.lowercase()} risk."
    private fun Token.nextCheck() = if (anomaly() >= 60) "Check the next hourly reading: the move is unusual." else "The next hourly reading."
    private fun Token.evidence() = listOf(
        "Price ${money(price)} from ${hourly.size} hourly readings.",
        "24h volume ${money(volume24hUsd)}, ${fmt(turnover, 1)}% of market cap.",
        "Liquidity ${money(liquidity)} across ${pools.size} pools.",
        "Net flow over 24 hours ${money(flow24hUsd)}.",
    )
    private fun Token.href() = "/prism/$chain/$slug"
    private fun Token.priceCheck(): PriceCheckDto {
        val gap = pools.maxOf { abs(it.priceGapPct) }
        val state = if (gap <= 0.5) "agreed" else if (gap <= 2) "differs" else "diverged"
        return PriceCheckDto(state, "DEX pools are within ${fmt(gap, 2)}% of the board price.", "${pools.size} pools compared.")
    }

    private fun EntityDto.summary() = EntitySummaryDto(slug, name, kind, claim, addresses.size, firstSeenAt, disputes?.open)

    private fun Account.user() = AuthUserDto(id, name, email, "free")
    private fun Account.activity(text: String) {
        activity += DashboardActivityDto(uuid(), text, now())
    }

    // ---- plumbing --------------------------------------------------------------------------------

    private inner class Req(request: RecordedRequest) {
        val method: String = request.method ?: "GET"
        val url: HttpUrl = request.requestUrl!!
        val path: String = url.encodedPath.removeSuffix("/")
        val body: String = request.body.readUtf8()
        private val headers = request.headers
        fun header(name: String): String? = headers[name]
        fun q(name: String): String? = url.queryParameter(name)?.takeIf { it.isNotBlank() }
        fun d(name: String): Double? = q(name)?.let { it.toDoubleOrNull() ?: fail(400, "\"$name\" must be a number.") }
        inline fun <reified T> decode(): T = try {
            json.decodeFromString<T>(body)
        } catch (e: IllegalArgumentException) {
            fail(400, "The request body could not be read: ${e.message?.lineSequence()?.first()}")
        }
    }

    private inline fun <reified T> ok(value: T): MockResponse = MockResponse().json(json.encodeToString(value))

    private fun MockResponse.json(body: String) = setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    private fun log(message: String) = println("backend stand-in: $message")
    private fun now() = Instant.now().toString()
    private fun uuid() = UUID.randomUUID().toString()
    private fun token(bytes: Int): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    private fun mask(email: String) = email.substringBefore('@').let { it.take(1) + "***" } + "@" + email.substringAfter('@')

    private class Http(val code: Int, val body: JsonObject) : Exception(body.toString())

    private fun fail(code: Int, message: String): Nothing = throw Http(code, JsonObject(mapOf("error" to JsonPrimitive(message))))
    private fun googleFail(code: Int, reason: String, message: String): Nothing =
        throw Http(code, JsonObject(mapOf("error" to JsonPrimitive(message), "code" to JsonPrimitive(reason))))
    /** A 404 whose body says why; the app reads such a body like an answer with nothing in it. */
    private fun unavailable(message: String): Nothing = throw Http(404, JsonObject(mapOf("unavailable" to JsonPrimitive(message))))

    private class Account(
        val id: String, val name: String, val email: String, var password: String?, var verified: Boolean, val mfa: Boolean, val google: Boolean,
    ) {
        var reset: Pair<String, Instant>? = null
        val watch = mutableListOf<Watch>()
        val rules = mutableListOf<PrismAlertRuleDto>()
        val rooms = mutableListOf<RoomDetailDto>()
        val keys = mutableListOf<ApiKeyDto>()
        val pushTokens = mutableMapOf<String, List<String>>()
        val deletionRequests = mutableListOf<String>()
        val activity = mutableListOf<DashboardActivityDto>()
        var desk: DeskState? = null
    }

    private class Session(val id: String, val token: String, val account: Account, val label: String, val platform: String, val createdAt: Instant) {
        var lastSeenAt: Instant = createdAt
        var appVersion: String? = null
    }

    private class Challenge(val id: String, val kind: String, val account: Account, val code: String, val expiresAt: Instant)
    private class Nonce(val device: String?, val expiresAt: Instant)
    private class Watch(val item: PrismWatchItemDto, val entryScore: Int?)
    private class DeskState(val botId: String, val startedAt: Instant, val positions: MutableList<SeedPosition>) {
        var status = "running"
        var realized = 0.0
    }

    private companion object {
        const val DEVICE = "X-Ixrerio-Device"
        val SESSION_LENGTH: Duration = Duration.ofDays(30)
        const val WATCH_LIMIT = 10
        const val RULE_LIMIT = 3
        const val RULE_DELAY_MINUTES = 15
        const val ROOM_LIMIT = 3
        const val ROOM_CLAIMS = 40
        const val REPORT_LIMIT = 2
        const val KEY_LIMIT = 2
        const val QUOTA_PER_DAY = 1000
        const val SCREEN_ROWS = 100
        const val DAILY_POINTS = 366
        val RISKS = listOf("Low", "Medium", "Elevated", "High")
        val SEVERITIES = setOf("critical", "watch", "market", "digest")
        val SEVERITY_SCORE = mapOf("high" to 85, "elevated" to 60, "medium" to 35, "low" to 10)
        val ROOM_STATUSES = setOf("open", "review", "ready", "archived", "closed")
        val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[a-z]{2,}$")
        val EVM_ADDRESS = Regex("^0x[0-9a-fA-F]{40}$")
        val SOLANA_ADDRESS = Regex("^[1-9A-HJ-NP-Za-km-z]{32,44}$")
        val BOT_COMMAND = Regex("^/api/tools/trading/bots/([^/]+)/command$")
        val VOCABULARY = listOf(
            PrismConditionSpecDto("price-move", "Price moves by", "token", "percent", 1.0, 50.0),
            PrismConditionSpecDto("price-above", "Price rises above", "token", "usd", 0.0),
            PrismConditionSpecDto("score-below", "Prism score falls below", "token", "score", 0.0, 100.0),
            PrismConditionSpecDto("risk-level", "Risk reaches", "token", "level"),
            PrismConditionSpecDto("volume-spike", "Volume runs at a multiple of its average", "token", "multiple", 1.5, 20.0),
            PrismConditionSpecDto("wallet-outflow", "Wallet sends more than", "wallet", "usd", 0.0),
            PrismConditionSpecDto("wallet-risk", "Wallet risk reaches", "wallet", "level"),
        )

        fun pct(now: Double, then: Double) = if (then == 0.0) 0.0 else (now / then - 1) * 100
        fun r2(x: Double) = Math.round(x * 100) / 100.0
        fun fmt(x: Double, places: Int) = "%.${places}f".format(Locale.US, x)
        fun signed(x: Double) = "%+.2f%%".format(Locale.US, x)
        fun median(xs: List<Double>) = xs.sorted().let { if (it.size % 2 == 1) it[it.size / 2] else (it[it.size / 2 - 1] + it[it.size / 2]) / 2 }
        fun level(x: Double, watch: Double, armed: Double) = if (x >= armed) "armed" else if (x >= watch) "watch" else "clear"
        fun sha256(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
        fun money(x: Double): String {
            val a = abs(x)
            val text = when {
                a >= 1e12 -> fmt(a / 1e12, 2) + "T"
                a >= 1e9 -> fmt(a / 1e9, 2) + "B"
                a >= 1e6 -> fmt(a / 1e6, 2) + "M"
                a >= 1e3 -> fmt(a / 1e3, 1) + "K"
                a >= 1 -> fmt(a, 2)
                else -> BigDecimal(a).round(MathContext(4)).toPlainString()
            }
            return (if (x < 0) "-$" else "$") + text
        }
    }
}

// The market file (stubs/backend/market.json); entities and providers use the app's DTO shapes.
@Serializable private data class Market(
    val source: String, val global: Global, val chains: List<Chain>, val tokens: List<Token>, val wallets: List<Wallet>,
    val entities: List<EntityDto>, val providers: List<ProviderDto>, val desk: Desk,
)
@Serializable private data class Global(val totalMarketCapUsd: Double, val totalVolumeUsd: Double, val assetsCounted: Long, val marketsCounted: Long)
@Serializable private data class Chain(val id: String, val name: String, val native: String)
@Serializable private data class Token(
    val slug: String, val symbol: String, val name: String, val chain: String, val category: String, val address: String,
    val circulatingSupply: Double, val volume24hUsd: Double, val flow24hUsd: Double, val holderCount: Int, val prismScore: Int,
    val riskLevel: String, val pools: List<Pool>, val hourly: List<Double>, val daily: List<Double>,
)
@Serializable private data class Pool(
    val pairAddress: String, val dexId: String, val dex: String, val version: String? = null, val pair: String, val liquidityUsd: Double,
    val volume24hUsd: Double, val priceGapPct: Double, val ageDays: Double, val trades1h: Double,
)
@Serializable private data class Wallet(val chain: String, val address: String, val holdings: List<Holding>)
@Serializable private data class Holding(val token: String? = null, val contract: String? = null, val symbol: String = "", val name: String = "", val amount: Double)
@Serializable private data class Desk(
    val exchange: String, val startingBalanceUsd: Double, val botName: String, val toolId: String, val positions: List<SeedPosition>,
)
@Serializable private data class SeedPosition(
    val symbol: String, val token: String, val side: String, val quantity: Double, val entryPrice: Double, val leverage: Double,
    val ownership: String, val protection: String,
)
