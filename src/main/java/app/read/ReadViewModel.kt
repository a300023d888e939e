package app.read

import app.claims.ProviderLoadCoroutine
import app.claims.ProvidersViewModel
import app.dashboard.DeepAnalysis
import app.dashboard.UserSession
import app.status.Notice
import app.sync.WorldRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** The read of a target's providers and claims. */
typealias ReadViewModel = ProvidersViewModel

/** The accounts the read is kept under: the repository. */
val ReadViewModel.accounts: WorldRepository get() = repository

/** The signed-in account, or null. */
fun WorldRepository.current() = accountState()

/** The read's result. */
val ReadViewModel.readState get() = itemsState

/** The notice shown above the read; one per view model, dropped with it. */
val ReadViewModel.notice: MutableStateFlow<Notice?>
    get() = getCloseable<NoticeHolder>(NOTICE_KEY)?.state
        ?: NoticeHolder().also { addCloseable(NOTICE_KEY, it) }.state

private const val NOTICE_KEY = "app.read.notice"

private class NoticeHolder : AutoCloseable {
    val state = MutableStateFlow<Notice?>(null)
    override fun close() = Unit
}

/** Keeps the read's claims in a room under [session], then calls [onFiled]. */
suspend fun keepAsRoom(viewModel: ReadViewModel, onFiled: () -> Unit, session: UserSession, analysis: DeepAnalysis) =
    coroutineScope { ProviderLoadCoroutine(viewModel, onFiled, session, analysis)(this) }
