package app.preferences

/** The seal of the stored session, under the name the session store uses ([SealKind]). */
typealias NoAccount = SealKind

/** The seal of the stored session, under the name the view model uses ([SealKind]). */
typealias LockType = SealKind
