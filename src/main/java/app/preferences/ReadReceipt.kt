package app.preferences

/**
 * The result of reading the stored session: [AvailableSession], [None] when there is no usable
 * session, [Pending] while the phone must be unlocked first, [Unknown] when the read failed and
 * may be tried again.
 */
sealed interface ReadReceipt {
    data object None : ReadReceipt

    data object Pending : ReadReceipt

    data object Unknown : ReadReceipt

    /** The stored session, read under this name by the view model. */
    typealias AvailableSession = app.preferences.AvailableSession
}
