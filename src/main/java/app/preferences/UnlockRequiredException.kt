/*
 * Signals that saving needs an unlocked device, carrying the unsaved session.
 */
package app.preferences

import app.dashboard.UserSession

class UnlockRequiredException(val session: UserSession) : IllegalStateException("Unlock the phone to finish saving the session.")
