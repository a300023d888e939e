package app.board

import app.rewind.BoardReading
import app.rewind.BoardSelection
import app.rewind.Read
import app.rewind.RewindDetent
import app.rewind.RewindReading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** The board row that is selected: one thing with [BoardSelection]. */
typealias BoardRow = BoardSelection

/** The board is loading until its first reading arrives, and while a refresh or sync runs. */
internal class BoardLoadingCheck : suspend (BoardReading?, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(board: BoardReading?, refreshing: Boolean, syncing: Boolean): Boolean =
        board == null || refreshing || syncing
}

/** The detents as the rewind reel lists them: newest first. */
internal class ReelRowMapper(private val owner: WatchViewModel) : suspend (List<RewindDetent>) -> List<RewindDetent> {
    override suspend fun invoke(detents: List<RewindDetent>): List<RewindDetent> = detents.asReversed()
}

/** The reading kept on this phone at the anchored time, or null; a missing one drops the anchor. */
internal class SelectionReads(private val owner: WatchViewModel) : suspend (Long?) -> Flow<RewindReading?> {
    override suspend fun invoke(at: Long?): Flow<RewindReading?> = flow { emit(ClearMatchingCoroutine(owner)(at)) }
}

/** The stored reading's time to load; the retry count only makes a new load start. */
internal class CursorPick : suspend (Long?, Int) -> Long? {
    override suspend fun invoke(at: Long?, retries: Int): Long? = at
}

/** Loads the provider's stored board at a time: loading first, then the board or why it failed. */
internal class BoardCursorEmitter(private val owner: WatchViewModel) : suspend (FlowCollector<TimestampedState?>, Long?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TimestampedState?>, at: Long?) {
        if (at == null) {
            collector.emit(null)
            return
        }
        collector.emit(LoadingState(at))
        val result = owner.repository.marketRepo.loadBoard(at)
        collector.emit(
            when (result) {
                is Read -> Shown(at, result.board)
                is app.rewind.Failed -> Failed(at, result.message)
            },
        )
    }
}
