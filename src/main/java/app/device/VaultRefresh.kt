package app.device

import app.dashboard.UserSession

/**
 * The vault screen's refresh under the name its handler in compiled form calls (DispatchLambda kind
 * 26): drops what was read for [session] and reads everything again ([DevicesViewModel.refresh]).
 */
fun DevicesViewModel.forget(session: UserSession) = refresh(session)
