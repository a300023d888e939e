package app.platform

import app.dashboard.UserSession
import app.device.DevicesViewModel
import app.device.SignOutOtherSessions
import app.onboarding.WelcomeToken
import app.pools.PoolRow
import app.pools.PoolsListed

/*
 * Members that app/platform/UiEventHandler.kt calls under names its classes don't hold: each is the
 * member the class holds for it.
 */

/** The pool rows ([PoolsListed.rows]). */
val PoolsListed.entries: List<PoolRow> get() = rows

/** The read's sentence ([PoolsListed.sentence]). */
val PoolsListed.note: String? get() = sentence

/** A row's key in the list ([PoolRow.key]). */
val PoolRow.id: String get() = key

/** The text a token's press hands on: its key, as the watch step's rows toggle it in `WelcomeState.picks`. */
internal fun WelcomeToken.text(): String = key()

/** Signs out the device session [sessionId] in the caller's scope ([SignOutOtherSessions], as [DevicesViewModel.signOutDevice] launches it). */
suspend fun DevicesViewModel.signOutSession(session: UserSession, sessionId: String) =
    SignOutOtherSessions(this, session, sessionId)()
