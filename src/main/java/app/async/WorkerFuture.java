/*
 * Wraps an AsyncTask's worker and, once it finishes, forwards the outcome to AsyncTask.postResult.
 * done() reads the value with get(), which no longer blocks at that point. A result or a
 * cancellation posts the value, or null, unless the task's completed flag is set. A failure in the
 * worker is rethrown wrapped in a RuntimeException on the thread that finished the future.
 */
package app.async;

import app.tasks.TaskCallable;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class WorkerFuture extends FutureTask<Object> {
    public final AsyncTask task;

    public WorkerFuture(AsyncTask asyncTask, TaskCallable taskCallable) {
        super(taskCallable);
        this.task = asyncTask;
    }

    @Override // java.util.concurrent.FutureTask
    public final void done() {
        AsyncTask asyncTask = this.task;
        try {
            Object obj = get();
            if (!asyncTask.completed.get()) {
                asyncTask.postResult(obj);
                return;
            }
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            if (!asyncTask.completed.get()) {
                asyncTask.postResult(null);
            }
        } catch (Throwable e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e);
        }
    }
}
