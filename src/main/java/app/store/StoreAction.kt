/*
 * Runs one of many small bodies chosen by the index, always using the one argument fixed at
 * construction. Branches 0 to 6 run fixed SQL against the board, cases, case_notes and events
 * tables, with the argument bound as the only parameter, and map result rows into entities. Most
 * branches from 7 on hand the argument, or text built from it, to u_2 calls on a k_2 receiver. The
 * rest compare or assemble strings. The receiver's expected type changes with the index, and a
 * receiver of the wrong type fails its cast with ClassCastException. Every query branch closes its
 * statement in a finally block, so it is released whether reading succeeds or throws.
 */
package app.store

import m3.*
import o1.*
import app.mapping.AddressComposables.splitAddress
import c0.A0_2
import kotlin.math.roundToInt
import m3.a_2
import o1.k_2
import o1.r_2
import o1.u_2
import r1.g_2

// Shared body for the store's query lambdas and the UI's semantics lambdas; index picks the body.
class StoreAction(val argument: String, val index: Int) : Function1<Any, Any?> {
    /**
     * The receiver is cast to a_2 for indexes 0 to 6, to String for 17, 18 and 23, to Double for
     * 24 and 25, and to Unit for 26. Branch 20 never casts it. All other indexes cast it to k_2,
     * including every index above 28 and any negative one, which fall through to else. Results
     * also vary by branch: String or null from 0, an entity or null from 1, 2 and 4, a list from 3
     * and 6, Unit from 5, Boolean from 17 and 18, and String from 20 and 23 to 26.
     */
    override fun invoke(receiver: Any): Any? = when (index) {
        0 -> run {
            @Suppress("UNCHECKED_CAST")
            val connection = receiver as a_2
            val argument1 = argument
            // Reads only the seriesJson column of the board row whose slug equals the argument.
            // The argument is bound at position 1, the single placeholder.
            val sqliteStatement = connection.l0("SELECT seriesJson FROM board WHERE slug = ?")
            try {
                sqliteStatement.P(1, argument1)
                // Null comes back on two separate paths: when e0() is false, and when Y(0) is
                // true. Only otherwise does p(0) supply the string, so a caller cannot tell a
                // missing row from a row with an empty seriesJson column.
                val result = if (sqliteStatement.e0()) {
                    if (sqliteStatement.Y(0)) {
                        null
                    } else {
                        sqliteStatement.p(0)
                    }
                } else {
                    null
                }
                result
            } finally {
                sqliteStatement.close()
            }
        }
        1 -> run {
            @Suppress("UNCHECKED_CAST")
            val connection = receiver as a_2
            val argument1 = argument
            // Loads the whole board row for one slug into a BoardAssetEntity. Because SELECT * is
            // used, each column index comes from A0_2.q with the column's name rather than being
            // written as a fixed number.
            val sqliteStatement = connection.l0("SELECT * FROM board WHERE slug = ?")
            try {
                sqliteStatement.P(1, argument1)
                // All 27 name lookups run once, before e0() is first called. Their results are
                // reused below as the index arguments for every read.
                val _columnIndexOfSlug = A0_2.q(sqliteStatement, "slug")
                val _columnIndexOfRank = A0_2.q(sqliteStatement, "rank")
                val _columnIndexOfSymbol = A0_2.q(sqliteStatement, "symbol")
                val _columnIndexOfName = A0_2.q(sqliteStatement, "name")
                val _columnIndexOfChain = A0_2.q(sqliteStatement, "chain")
                val _columnIndexOfCategory = A0_2.q(sqliteStatement, "category")
                val _columnIndexOfPriceUsd = A0_2.q(sqliteStatement, "priceUsd")
                val _columnIndexOfMarketCapUsd = A0_2.q(sqliteStatement, "marketCapUsd")
                val _columnIndexOfVolume24hUsd = A0_2.q(sqliteStatement, "volume24hUsd")
                val _columnIndexOfTurnoverPercent = A0_2.q(sqliteStatement, "turnoverPercent")
                val _columnIndexOfChange1hPercent = A0_2.q(sqliteStatement, "change1hPercent")
                val _columnIndexOfChange24hPercent = A0_2.q(sqliteStatement, "change24hPercent")
                val _columnIndexOfChange7dPercent = A0_2.q(sqliteStatement, "change7dPercent")
                val _columnIndexOfPrismScore = A0_2.q(sqliteStatement, "prismScore")
                val _columnIndexOfRiskLevel = A0_2.q(sqliteStatement, "riskLevel")
                val _columnIndexOfMomentum = A0_2.q(sqliteStatement, "momentum")
                val _columnIndexOfAnomalyScore = A0_2.q(sqliteStatement, "anomalyScore")
                val _columnIndexOfPrismRank = A0_2.q(sqliteStatement, "prismRank")
                val _columnIndexOfAnomalyRank = A0_2.q(sqliteStatement, "anomalyRank")
                val _columnIndexOfDisputedReason = A0_2.q(sqliteStatement, "disputedReason")
                val _columnIndexOfRead = A0_2.q(sqliteStatement, "read")
                val _columnIndexOfNextCheck = A0_2.q(sqliteStatement, "nextCheck")
                val _columnIndexOfEvidenceJson = A0_2.q(sqliteStatement, "evidenceJson")
                val _columnIndexOfHref = A0_2.q(sqliteStatement, "href")
                val _columnIndexOfSeriesJson = A0_2.q(sqliteStatement, "seriesJson")
                val _columnIndexOfProvider = A0_2.q(sqliteStatement, "provider")
                val _columnIndexOfObservedAt = A0_2.q(sqliteStatement, "observedAt")
                // Only the first row is mapped. If several rows shared the slug, the rest are
                // never read, and when there is no row the result is null.
                val result = if (sqliteStatement.e0()) {
                    val tmpSlug: String
                    tmpSlug = sqliteStatement.p(_columnIndexOfSlug)
                    val tmpRank: Int
                    // N returns a Long (observedAt takes it unconverted), and toInt() keeps only
                    // its low 32 bits. A stored 4294967297 would therefore read back as rank 1.
                    // The same holds for prismScore, anomalyScore and the two optional ranks.
                    tmpRank = sqliteStatement.N(_columnIndexOfRank).toInt()
                    val tmpSymbol: String
                    tmpSymbol = sqliteStatement.p(_columnIndexOfSymbol)
                    val tmpName: String
                    tmpName = sqliteStatement.p(_columnIndexOfName)
                    val tmpChain: String
                    tmpChain = sqliteStatement.p(_columnIndexOfChain)
                    val tmpCategory: String
                    tmpCategory = sqliteStatement.p(_columnIndexOfCategory)
                    val tmpPriceUsd: Double
                    tmpPriceUsd = sqliteStatement.E(_columnIndexOfPriceUsd)
                    val tmpMarketCapUsd: Double
                    tmpMarketCapUsd = sqliteStatement.E(_columnIndexOfMarketCapUsd)
                    val tmpVolume24hUsd: Double
                    tmpVolume24hUsd = sqliteStatement.E(_columnIndexOfVolume24hUsd)
                    val tmpTurnoverPercent: Double
                    tmpTurnoverPercent = sqliteStatement.E(_columnIndexOfTurnoverPercent)
                    val tmpChange1hPercent: Double
                    tmpChange1hPercent = sqliteStatement.E(_columnIndexOfChange1hPercent)
                    val tmpChange24hPercent: Double
                    tmpChange24hPercent = sqliteStatement.E(_columnIndexOfChange24hPercent)
                    val tmpChange7dPercent: Double
                    tmpChange7dPercent = sqliteStatement.E(_columnIndexOfChange7dPercent)
                    val tmpPrismScore: Int
                    tmpPrismScore = sqliteStatement.N(_columnIndexOfPrismScore).toInt()
                    val tmpRiskLevel: String
                    tmpRiskLevel = sqliteStatement.p(_columnIndexOfRiskLevel)
                    val tmpMomentum: String
                    tmpMomentum = sqliteStatement.p(_columnIndexOfMomentum)
                    val tmpAnomalyScore: Int
                    tmpAnomalyScore = sqliteStatement.N(_columnIndexOfAnomalyScore).toInt()
                    // prismRank, anomalyRank and disputedReason are the only board fields read
                    // behind a Y check, and they become null when it holds. This matches their
                    // nullable types in BoardAssetEntity and the null branches for positions 18 to
                    // 20 in StoreInsertAdapter.
                    val tmpPrismRank: Int?
                    if (sqliteStatement.Y(_columnIndexOfPrismRank)) {
                        tmpPrismRank = null
                    } else {
                        tmpPrismRank = sqliteStatement.N(_columnIndexOfPrismRank).toInt()
                    }
                    val tmpAnomalyRank: Int?
                    if (sqliteStatement.Y(_columnIndexOfAnomalyRank)) {
                        tmpAnomalyRank = null
                    } else {
                        tmpAnomalyRank = sqliteStatement.N(_columnIndexOfAnomalyRank).toInt()
                    }
                    val tmpDisputedReason: String?
                    if (sqliteStatement.Y(_columnIndexOfDisputedReason)) {
                        tmpDisputedReason = null
                    } else {
                        tmpDisputedReason = sqliteStatement.p(_columnIndexOfDisputedReason)
                    }
                    val tmpRead: String
                    tmpRead = sqliteStatement.p(_columnIndexOfRead)
                    val tmpNextCheck: String
                    tmpNextCheck = sqliteStatement.p(_columnIndexOfNextCheck)
                    val tmpEvidenceJson: String
                    tmpEvidenceJson = sqliteStatement.p(_columnIndexOfEvidenceJson)
                    val tmpHref: String
                    tmpHref = sqliteStatement.p(_columnIndexOfHref)
                    val tmpSeriesJson: String
                    tmpSeriesJson = sqliteStatement.p(_columnIndexOfSeriesJson)
                    val tmpProvider: String
                    tmpProvider = sqliteStatement.p(_columnIndexOfProvider)
                    val tmpObservedAt: Long
                    tmpObservedAt = sqliteStatement.N(_columnIndexOfObservedAt)
                    BoardAssetEntity(
                        slug = tmpSlug,
                        rank = tmpRank,
                        symbol = tmpSymbol,
                        name = tmpName,
                        chain = tmpChain,
                        category = tmpCategory,
                        priceUsd = tmpPriceUsd,
                        marketCapUsd = tmpMarketCapUsd,
                        volume24hUsd = tmpVolume24hUsd,
                        turnoverPercent = tmpTurnoverPercent,
                        change1hPercent = tmpChange1hPercent,
                        change24hPercent = tmpChange24hPercent,
                        change7dPercent = tmpChange7dPercent,
                        prismScore = tmpPrismScore,
                        riskLevel = tmpRiskLevel,
                        momentum = tmpMomentum,
                        anomalyScore = tmpAnomalyScore,
                        prismRank = tmpPrismRank,
                        anomalyRank = tmpAnomalyRank,
                        disputedReason = tmpDisputedReason,
                        read = tmpRead,
                        nextCheck = tmpNextCheck,
                        evidenceJson = tmpEvidenceJson,
                        href = tmpHref,
                        seriesJson = tmpSeriesJson,
                        provider = tmpProvider,
                        observedAt = tmpObservedAt,
                    )
                } else {
                    null
                }
                result
            } finally {
                sqliteStatement.close()
            }
        }
        2 -> run {
            @Suppress("UNCHECKED_CAST")
            val connection = receiver as a_2
            val argument1 = argument
            // Loads one case by id. As with the board, only the first row is mapped, and no row
            // gives null.
            val sqliteStatement = connection.l0("SELECT * FROM cases WHERE id = ?")
            try {
                sqliteStatement.P(1, argument1)
                val _columnIndexOfId = A0_2.q(sqliteStatement, "id")
                val _columnIndexOfChain = A0_2.q(sqliteStatement, "chain")
                val _columnIndexOfKind = A0_2.q(sqliteStatement, "kind")
                val _columnIndexOfTarget = A0_2.q(sqliteStatement, "target")
                val _columnIndexOfTitle = A0_2.q(sqliteStatement, "title")
                val _columnIndexOfStatus = A0_2.q(sqliteStatement, "status")
                val _columnIndexOfInvestigationJson = A0_2.q(sqliteStatement, "investigationJson")
                val _columnIndexOfCreatedAt = A0_2.q(sqliteStatement, "createdAt")
                val _columnIndexOfUpdatedAt = A0_2.q(sqliteStatement, "updatedAt")
                val _columnIndexOfStarred = A0_2.q(sqliteStatement, "starred")
                val _columnIndexOfProvider = A0_2.q(sqliteStatement, "provider")
                val _columnIndexOfObservedAt = A0_2.q(sqliteStatement, "observedAt")
                val result = if (sqliteStatement.e0()) {
                    val tmpId: String
                    tmpId = sqliteStatement.p(_columnIndexOfId)
                    val tmpChain: String
                    tmpChain = sqliteStatement.p(_columnIndexOfChain)
                    val tmpKind: String
                    tmpKind = sqliteStatement.p(_columnIndexOfKind)
                    val tmpTarget: String
                    tmpTarget = sqliteStatement.p(_columnIndexOfTarget)
                    val tmpTitle: String
                    tmpTitle = sqliteStatement.p(_columnIndexOfTitle)
                    val tmpStatus: String
                    tmpStatus = sqliteStatement.p(_columnIndexOfStatus)
                    // investigationJson is the only case column read behind a Y check, so it is
                    // the only field that can come back null.
                    val tmpInvestigationJson: String?
                    if (sqliteStatement.Y(_columnIndexOfInvestigationJson)) {
                        tmpInvestigationJson = null
                    } else {
                        tmpInvestigationJson = sqliteStatement.p(_columnIndexOfInvestigationJson)
                    }
                    val tmpCreatedAt: Long
                    tmpCreatedAt = sqliteStatement.N(_columnIndexOfCreatedAt)
                    val tmpUpdatedAt: Long
                    tmpUpdatedAt = sqliteStatement.N(_columnIndexOfUpdatedAt)
                    val tmpStarred: Boolean
                    // Any nonzero stored value reads as true, so 1, 2 or -1 all give starred =
                    // true. StoreAdapter writes only 1L or 0L here, so other values come only from
                    // writes made elsewhere.
                    val _tmp: Int
                    _tmp = sqliteStatement.N(_columnIndexOfStarred).toInt()
                    tmpStarred = _tmp != 0
                    val tmpProvider: String
                    tmpProvider = sqliteStatement.p(_columnIndexOfProvider)
                    val tmpObservedAt: Long
                    tmpObservedAt = sqliteStatement.N(_columnIndexOfObservedAt)
                    CaseEntity(
                        id = tmpId,
                        chain = tmpChain,
                        kind = tmpKind,
                        target = tmpTarget,
                        title = tmpTitle,
                        status = tmpStatus,
                        investigationJson = tmpInvestigationJson,
                        createdAt = tmpCreatedAt,
                        updatedAt = tmpUpdatedAt,
                        starred = tmpStarred,
                        provider = tmpProvider,
                        observedAt = tmpObservedAt,
                    )
                } else {
                    null
                }
                result
            } finally {
                sqliteStatement.close()
            }
        }
        3 -> run {
            @Suppress("UNCHECKED_CAST")
            val connection = receiver as a_2
            val argument1 = argument
            // Collects every note of one case, newest writtenAt first. SQLite leaves the order of
            // notes with equal writtenAt unspecified. When nothing matches, the result is an empty
            // list, never null.
            val sqliteStatement = connection.l0("SELECT * FROM case_notes WHERE caseId = ? ORDER BY writtenAt DESC")
            try {
                sqliteStatement.P(1, argument1)
                val _columnIndexOfId = A0_2.q(sqliteStatement, "id")
                val _columnIndexOfCaseId = A0_2.q(sqliteStatement, "caseId")
                val _columnIndexOfBody = A0_2.q(sqliteStatement, "body")
                val _columnIndexOfWrittenAt = A0_2.q(sqliteStatement, "writtenAt")
                val _columnIndexOfSynced = A0_2.q(sqliteStatement, "synced")
                val _result = ArrayList<CaseNoteEntity>()
                // Each pass of the loop maps one row into a CaseNoteEntity, continuing until e0()
                // returns false.
                while (sqliteStatement.e0()) {
                    val _item: CaseNoteEntity
                    val tmpId: String
                    tmpId = sqliteStatement.p(_columnIndexOfId)
                    val tmpCaseId: String
                    tmpCaseId = sqliteStatement.p(_columnIndexOfCaseId)
                    val tmpBody: String
                    tmpBody = sqliteStatement.p(_columnIndexOfBody)
                    val tmpWrittenAt: Long
                    tmpWrittenAt = sqliteStatement.N(_columnIndexOfWrittenAt)
                    val tmpSynced: Boolean
                    val _tmp: Int
                    _tmp = sqliteStatement.N(_columnIndexOfSynced).toInt()
                    tmpSynced = _tmp != 0
                    _item = CaseNoteEntity(
                        id = tmpId,
                        caseId = tmpCaseId,
                        body = tmpBody,
                        writtenAt = tmpWrittenAt,
                        synced = tmpSynced,
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                sqliteStatement.close()
            }
        }
        4 -> run {
            @Suppress("UNCHECKED_CAST")
            val connection = receiver as a_2
            val argument1 = argument
            // Loads one event by id: the first row if any, otherwise null.
            val sqliteStatement = connection.l0("SELECT * FROM events WHERE id = ?")
            try {
                sqliteStatement.P(1, argument1)
                val _columnIndexOfId = A0_2.q(sqliteStatement, "id")
                val _columnIndexOfWatchId = A0_2.q(sqliteStatement, "watchId")
                val _columnIndexOfChannel = A0_2.q(sqliteStatement, "channel")
                val _columnIndexOfTitle = A0_2.q(sqliteStatement, "title")
                val _columnIndexOfBody = A0_2.q(sqliteStatement, "body")
                val _columnIndexOfEvidence = A0_2.q(sqliteStatement, "evidence")
                val _columnIndexOfDeepLink = A0_2.q(sqliteStatement, "deepLink")
                val _columnIndexOfRaisedAt = A0_2.q(sqliteStatement, "raisedAt")
                val _columnIndexOfRead = A0_2.q(sqliteStatement, "read")
                val result = if (sqliteStatement.e0()) {
                    val tmpId: String
                    tmpId = sqliteStatement.p(_columnIndexOfId)
                    // watchId, evidence and deepLink are the event columns read behind a Y check,
                    // so each of them can come back null.
                    val tmpWatchId: String?
                    if (sqliteStatement.Y(_columnIndexOfWatchId)) {
                        tmpWatchId = null
                    } else {
                        tmpWatchId = sqliteStatement.p(_columnIndexOfWatchId)
                    }
                    val tmpChannel: String
                    tmpChannel = sqliteStatement.p(_columnIndexOfChannel)
                    val tmpTitle: String
                    tmpTitle = sqliteStatement.p(_columnIndexOfTitle)
                    val tmpBody: String
                    tmpBody = sqliteStatement.p(_columnIndexOfBody)
                    val tmpEvidence: String?
                    if (sqliteStatement.Y(_columnIndexOfEvidence)) {
                        tmpEvidence = null
                    } else {
                        tmpEvidence = sqliteStatement.p(_columnIndexOfEvidence)
                    }
                    val tmpDeepLink: String?
                    if (sqliteStatement.Y(_columnIndexOfDeepLink)) {
                        tmpDeepLink = null
                    } else {
                        tmpDeepLink = sqliteStatement.p(_columnIndexOfDeepLink)
                    }
                    val tmpRaisedAt: Long
                    tmpRaisedAt = sqliteStatement.N(_columnIndexOfRaisedAt)
                    val tmpRead: Boolean
                    val _tmp: Int
                    _tmp = sqliteStatement.N(_columnIndexOfRead).toInt()
                    tmpRead = _tmp != 0
                    EventEntity(
                        id = tmpId,
                        watchId = tmpWatchId,
                        channel = tmpChannel,
                        title = tmpTitle,
                        body = tmpBody,
                        evidence = tmpEvidence,
                        deepLink = tmpDeepLink,
                        raisedAt = tmpRaisedAt,
                        read = tmpRead,
                    )
                } else {
                    null
                }
                result
            } finally {
                sqliteStatement.close()
            }
        }
        5 -> run {
            @Suppress("UNCHECKED_CAST")
            val connection = receiver as a_2
            val argument1 = argument
            // Sets read to 1 for the event with this id. The branch discards e0()'s result and
            // returns Unit, so a caller cannot tell whether any row matched.
            val sqliteStatement = connection.l0("UPDATE events SET read = 1 WHERE id = ?")
            try {
                sqliteStatement.P(1, argument1)
                sqliteStatement.e0()
            } finally {
                sqliteStatement.close()
            }
            Unit
        }
        6 -> run {
            @Suppress("UNCHECKED_CAST")
            val connection = receiver as a_2
            val argument1 = argument
            // Lists one watch's events, newest raisedAt first. Because watchId = ? compares
            // against a bound non-null String, rows whose watchId is NULL never match under SQL
            // comparison rules.
            val sqliteStatement = connection.l0("SELECT * FROM events WHERE watchId = ? ORDER BY raisedAt DESC")
            try {
                sqliteStatement.P(1, argument1)
                val _columnIndexOfId = A0_2.q(sqliteStatement, "id")
                val _columnIndexOfWatchId = A0_2.q(sqliteStatement, "watchId")
                val _columnIndexOfChannel = A0_2.q(sqliteStatement, "channel")
                val _columnIndexOfTitle = A0_2.q(sqliteStatement, "title")
                val _columnIndexOfBody = A0_2.q(sqliteStatement, "body")
                val _columnIndexOfEvidence = A0_2.q(sqliteStatement, "evidence")
                val _columnIndexOfDeepLink = A0_2.q(sqliteStatement, "deepLink")
                val _columnIndexOfRaisedAt = A0_2.q(sqliteStatement, "raisedAt")
                val _columnIndexOfRead = A0_2.q(sqliteStatement, "read")
                val _result = ArrayList<EventEntity>()
                while (sqliteStatement.e0()) {
                    val _item: EventEntity
                    val tmpId: String
                    tmpId = sqliteStatement.p(_columnIndexOfId)
                    val tmpWatchId: String?
                    if (sqliteStatement.Y(_columnIndexOfWatchId)) {
                        tmpWatchId = null
                    } else {
                        tmpWatchId = sqliteStatement.p(_columnIndexOfWatchId)
                    }
                    val tmpChannel: String
                    tmpChannel = sqliteStatement.p(_columnIndexOfChannel)
                    val tmpTitle: String
                    tmpTitle = sqliteStatement.p(_columnIndexOfTitle)
                    val tmpBody: String
                    tmpBody = sqliteStatement.p(_columnIndexOfBody)
                    val tmpEvidence: String?
                    if (sqliteStatement.Y(_columnIndexOfEvidence)) {
                        tmpEvidence = null
                    } else {
                        tmpEvidence = sqliteStatement.p(_columnIndexOfEvidence)
                    }
                    val tmpDeepLink: String?
                    if (sqliteStatement.Y(_columnIndexOfDeepLink)) {
                        tmpDeepLink = null
                    } else {
                        tmpDeepLink = sqliteStatement.p(_columnIndexOfDeepLink)
                    }
                    val tmpRaisedAt: Long
                    tmpRaisedAt = sqliteStatement.N(_columnIndexOfRaisedAt)
                    val tmpRead: Boolean
                    val _tmp: Int
                    _tmp = sqliteStatement.N(_columnIndexOfRead).toInt()
                    tmpRead = _tmp != 0
                    _item = EventEntity(
                        id = tmpId,
                        watchId = tmpWatchId,
                        channel = tmpChannel,
                        title = tmpTitle,
                        body = tmpBody,
                        evidence = tmpEvidence,
                        deepLink = tmpDeepLink,
                        raisedAt = tmpRaisedAt,
                        read = tmpRead,
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                sqliteStatement.close()
            }
        }
        7 -> run {
            // From here on, the k_2 branches differ only in what text reaches u_2.e and in any
            // calls made around it.
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            // Branch 7 calls u_2.f with 1 before u_2.e. Branch 19 makes the same two calls in the
            // reverse order, passing 0 to u_2.f.
            u_2.f(`$this$semantics`, 1)
            u_2.e(`$this$semantics`, argument1)
        }
        8 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
        9 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            // Appends a fixed sentence to the argument. For example, "Price" gives "Price. Not
            // enough points to draw yet."
            u_2.e(`$this$semantics`, "$argument1. Not enough points to draw yet.")
        }
        10 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
        11 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
        12 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            // Unlike its neighbours, this branch does not call u_2.e. It passes g_2 of the
            // argument, wrapped in a one-element list, to i with r_2.z as the first argument.
            val argument2 = g_2(argument1)
            `$this$semantics`.i(r_2.z, listOf(argument2))
        }
        13 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
        14 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
        15 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            val parts = splitAddress(argument1)
            val line1 = parts.prefix
            // A blank prefix is dropped and the remaining parts are joined with ", ". If parts had
            // prefix "0x" and blocks ["ab12", "cd34"], the text would be "Address 0x, ab12, cd34".
            // With a blank prefix it would be "Address ab12, cd34". With a blank prefix and no
            // blocks, it would be "Address " with a trailing space.
            val spoken = (listOfNotNull(if (line1.isNotBlank()) line1 else null) + parts.blocks).joinToString(", ")
            u_2.e(`$this$semantics`, "Address $spoken")
        }
        16 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
        17 -> run {
            val it = receiver as String
            val argument1 = argument
            // This is plain, case-sensitive String equality, so "ETH" against "eth" gives false.
            // Branch 18 repeats the same test.
            val result: Boolean = it == argument1
            result
        }
        18 -> run {
            val it = receiver as String
            val argument1 = argument
            val result: Boolean = it == argument1
            result
        }
        19 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
            u_2.f(`$this$semantics`, 0)
        }
        20 -> run {
            // Ignores the receiver entirely, with no cast, so any value is accepted and the stored
            // argument is always returned unchanged.
            val argument1 = argument
            argument1
        }
        21 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
        22 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
        23 -> run {
            val entry = receiver as String
            // The argument field is a val, so only this local copy changes and the result is
            // returned. With argument "ab": entry "c" gives "abc", entry "   " gives "   ", and
            // entry " " leaves "ab".
            var argument1 = argument
            if (entry.isBlank()) {
                // A blank entry only replaces the text when it is at least as long.
                if (entry.length >= argument1.length) {
                    argument1 = entry
                }
            } else {
                argument1 = argument1 + entry
            }
            argument1
        }
        24 -> run {
            val percent = receiver as Double
            val argument1 = argument
            // roundToInt rounds halves toward positive infinity. With argument "BTC", 12.5 gives
            // "13% BTC" and -12.5 gives "-12% BTC". A NaN receiver makes roundToInt throw
            // IllegalArgumentException.
            percent.roundToInt().toString() + "% " + argument1
        }
        25 -> run {
            val percent = receiver as Double
            val argument1 = argument
            // Uses the same rounding and NaN rule as branch 24. For example, 7.6 with argument
            // "price" gives "8 percent in price".
            percent.roundToInt().toString() + " percent in " + argument1
        }
        26 -> run {
            // The receiver must be Unit and is otherwise unused. For example, argument "ETH" gives
            // "ETH is watched."
            val line = receiver as Unit
            val argument1 = argument
            buildString {
                append(argument1)
                append(" is watched.")
            }
        }
        27 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
        28 -> run {
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
        else -> run {
            // Any index not listed above, such as 29 or -1, lands here and behaves like the plain
            // u_2.e branches.
            val `$this$semantics` = receiver as k_2
            val argument1 = argument
            u_2.e(`$this$semantics`, argument1)
        }
    }
}
