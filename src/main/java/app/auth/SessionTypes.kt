package app.auth

import app.dashboard.DeviceSession
import app.dashboard.UserSession

/** The signed-in session, as the vault screen names it. */
typealias Session = UserSession

/** A signed-in device session, as the vault screen names it. */
typealias Device = DeviceSession
