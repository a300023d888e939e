/*
 * Runs one job for a TaskHost on a shared pool and returns its result to the main thread. The
 * worker callable is wrapped in a WorkerFuture, and when that future completes it calls
 * postResult. postResult queues a what=1 message for a shared main-looper InternalHandler, which
 * settles the host, sets state to 3 and releases finishedLatch.
 */
package app.async;

import app.loader.TaskHost;
import app.tasks.PoolThreadFactory;
import app.tasks.TaskCallable;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTask implements Runnable {
    /**
     * Created lazily under the class lock in postResult and shared by every task.
     */
    public static InternalHandler sHandler;
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    public final TaskHost host;
    public volatile int state;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean completed = new AtomicBoolean();
    public final TaskCallable worker = new TaskCallable(1, this);
    public final WorkerFuture future = new WorkerFuture(this, this.worker);
    public final CountDownLatch finishedLatch = new CountDownLatch(1);

    static {
        PoolThreadFactory threadFactory = new PoolThreadFactory(1);
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue(10);
        // With a 10-slot queue, ThreadPoolExecutor starts threads beyond the 5 core ones only once
        // 10 jobs are waiting. Past 128 running plus 10 queued, the default handler rejects new
        // submissions.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
    }

    public AsyncTask(TaskHost taskHost) {
        this.host = taskHost;
        this.state = 1;
    }

    public final void postResult(Object obj) {
        InternalHandler internalHandler;
        synchronized (AsyncTask.class) {
            if (sHandler == null) {
                sHandler = new InternalHandler(Looper.getMainLooper(), 0, false);
            }
            internalHandler = sHandler;
        }
        internalHandler.obtainMessage(1, new TwoWayAction(this, obj)).sendToTarget();
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.scheduleNext();
    }
}
