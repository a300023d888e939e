package app.quote

import java.util.Locale

/*
 * The names the screens and view models use for the quote types. Each stands for the type that
 * carries it: a request's state is a [ChartModel], a reading is an [AlertResult].
 */

/** A request's state, as the room actions read it. */
typealias AlertUiState = ChartModel

/** The request that has not started ([Idle]), as the action button reads it. */
typealias IdleChartModel = Idle

/** A request in flight ([Loading]), as the desk's pending checks read it. */
typealias Pending = Loading

/** A reading, as the rooms screen reads it. */
typealias LoadState = AlertResult

/** The rooms reading, as the rooms view model holds it. */
typealias RoomsStatus = AlertResult

/** A market reading, as the market panels read it. */
typealias QuoteState = AlertResult

/** The providers reading, as the scan setup reads it. */
typealias ReadingState = AlertResult

/** A reading whose value is current ([Live]); the type argument names what it carries. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Loaded<T> = Live

/** A held reading ([Cached]), which the board shows muted. */
typealias MutedResult = Cached

/** A request for a generated password, as the tools screen builds it. */
typealias QuoteRequest = PasswordRequest

/** The address checks, as the room screen calls them. */
typealias Preconditions = ChainMatcher

/** [UsdFormat.formatUsd], as its importers call it. */
fun formatUsd(value: Double): String = UsdFormat.formatUsd(value)

/** A price in USD; the same format as [UsdFormat.formatUsd]. */
fun formatPrice(value: Double): String = UsdFormat.formatUsd(value)

/** [SourceAttribution.scrubSources] on this text. */
fun String.scrubSources(): String = SourceAttribution.scrubSources(this)

/** A provider's text as shown to the person, without data-provider names. */
fun plainText(text: String): String = SourceAttribution.scrubSources(text)

/** The text with its first letter capitalised. */
fun sentenceCase(text: String): String = text.replaceFirstChar { it.titlecase(Locale.ROOT) }

/** A reading, as LambdaDispatcher's key list (kind 19, [app.export.ApiKeysContent]) reads it. */
typealias Quote = AlertResult
