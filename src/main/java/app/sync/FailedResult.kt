package app.sync

/** The request failed or returned something that could not be read as the expected answer. */
data class Failed(
    val reason: String,
) : FetchResult<Nothing>
