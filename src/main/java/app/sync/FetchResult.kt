package app.sync

/**
 * The outcome of one read: the decoded answer, nothing there, no token, or a worded failure
 * ([Failed]).
 */
sealed interface FetchResult<out T> : EntityRead<T> {
    /** The server holds nothing under that name. */
    data object EmptyResult : FetchResult<Nothing>

    /** The answer was a literal JSON null. */
    data object MissingToken : FetchResult<Nothing>

    /** The answer, decoded. */
    data class ReadSucceeded<out T>(val value: T) : FetchResult<T>

    typealias FailedResult = Failed
}

typealias EmptyResult = FetchResult.EmptyResult
typealias MissingToken = FetchResult.MissingToken
typealias ReadSucceeded<T> = FetchResult.ReadSucceeded<T>
typealias FailedResult = Failed

/** The names the entity page reads a [FetchResult] by. */
sealed interface EntityRead<out T> {
    typealias Empty = FetchResult.EmptyResult
    typealias MissingToken = FetchResult.MissingToken
    typealias Failed = app.sync.Failed
    typealias Found<T> = FetchResult.ReadSucceeded<T>
}
