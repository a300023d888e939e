package settings

/** What the user may do with a screen's rows; [ReadOnlyAccess] reads them and changes nothing. */
sealed interface AccessState

/** Access that only reads: a row shows and can be chosen, but offers no change. */
data object ReadOnlyAccess : AccessState

/** Access that may change the rows: the account is signed in. */
data object EditAccess : AccessState
