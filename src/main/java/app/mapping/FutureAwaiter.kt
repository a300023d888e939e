/*
 * Suspends a coroutine until a ListenableFuture finishes, then returns its value or rethrows the
 * failure's underlying cause, with cancellation linked both ways.
 */
package app.mapping

import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.DirectExecutor
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun awaitFuture(future: ListenableFuture<*>): Any? {
    try {
        // A future that has already finished is read at once, without suspending.
        if (future.isDone) {
            return AbstractResolvableFuture.getUninterruptibly(future)
        }
    } catch (e: ExecutionException) {
        // ExecutionException is unwrapped so callers see the exception thrown by the future's own
        // work.
        throw e.cause!!
    }
    return suspendCancellableCoroutine { cont ->
        future.addListener(
            {
                // Hand the finished future's outcome to the waiting coroutine
                if (future.isCancelled) {
                    cont.cancel()
                } else {
                    try {
                        cont.resume(AbstractResolvableFuture.getUninterruptibly(future))
                    } catch (e: ExecutionException) {
                        cont.resumeWithException(e.cause!!)
                    }
                }
            },
            DirectExecutor.INSTANCE
        )
        // Cancelling the coroutine cancels the future without interrupting it. A cancelled future
        // cancels the coroutine through the listener.
        cont.invokeOnCancellation { future.cancel(false) }
    }
}
