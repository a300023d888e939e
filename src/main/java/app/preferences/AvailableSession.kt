/*
 * Wraps a loaded UserSession as the ReadReceipt for a successful read.
 */
package app.preferences

import app.dashboard.UserSession

data class AvailableSession(val session: UserSession) : ReadReceipt {
    override fun toString(): String = "Available(session=$session)"
}
