package app.device

import androidx.compose.runtime.Composer
import app.dashboard.UserSession
import app.main.AppViewModel
import app.ui.compose

/*
 * The settings list's sections in compiled form, as app.market.ScopedActionInvoker calls them.
 */

/** The signed-in account's card ([SessionCard]). */
@Suppress("UNUSED_PARAMETER")
fun SettingsPanel(session: UserSession, composer: Composer, changed: Int) = compose(composer) { SessionCard(session) }

/** The security card ([SecuritySection]). */
@Suppress("UNUSED_PARAMETER")
fun SecuritySection(appViewModel: AppViewModel, composer: Composer, changed: Int) =
    compose(composer) { SecuritySection(appViewModel) }

/** The open-source licences; a tap hands the licence to [onOpen] ([OpenSourceSection]). */
@Suppress("UNUSED_PARAMETER")
fun OpenSourceSection(onOpen: kotlin.jvm.functions.Function1<Any?, Any?>, composer: Composer, changed: Int) =
    compose(composer) { OpenSourceSection { licence -> onOpen.invoke(licence) } }
