/*
 * Delivers finished AsyncTask results on the looper it is bound to when mode is 0; any other mode
 * falls back to plain Handler behaviour. For a result message it checks the task against its host.
 * A cancelled or superseded task only frees the host's cancellingTask slot, if it holds it, and
 * schedules the next job. The current task clears host.task and hands its value to host.listener,
 * unless the host is abandoned. In every case finishedLatch is counted down and state becomes 3.
 */
package app.async;

import app.loader.TaskHost;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.CountDownLatch;

public class InternalHandler extends Handler {
    /**
     * Mode 0 is what AsyncTask.postResult passes; it selects the result-delivery branch.
     */
    public final int mode;

    public InternalHandler(Looper looper, int i, boolean z) {
        super(looper);
        this.mode = i;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        int i = this.mode;
        if (i == 0) {
            TwoWayAction twoWayAction = (TwoWayAction) message.obj;
            int i2 = message.what;
            // Only result messages are handled; progress messages (what == 2) are ignored.
            if (i2 != 1) {
                return;
            }
            AsyncTask asyncTask = twoWayAction.task;
            Object obj = twoWayAction.data[0];
            if (asyncTask.cancelled.get()) {
                CountDownLatch countDownLatch2 = asyncTask.finishedLatch;
                try {
                    TaskHost host = asyncTask.host;
                    if (host.cancellingTask == asyncTask) {
                        SystemClock.uptimeMillis();
                        host.cancellingTask = null;
                        host.scheduleNext();
                    }
                } finally {
                    // Counted down in finally so waiters on the latch are released even if
                    // scheduleNext throws.
                    countDownLatch2.countDown();
                }
            } else {
                try {
                    TaskHost host = asyncTask.host;
                    if (host.task != asyncTask) {
                        // The result belongs to a superseded task: finish it like a cancelled one.
                        if (host.cancellingTask == asyncTask) {
                            SystemClock.uptimeMillis();
                            host.cancellingTask = null;
                            host.scheduleNext();
                        }
                    } else if (!host.abandoned) {
                        SystemClock.uptimeMillis();
                        host.task = null;
                        MutableLiveData listener = host.listener;
                        if (listener != null) {
                            // Deliver directly on the main thread, otherwise post to it.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                listener.setValue(obj);
                            } else {
                                listener.postValue(obj);
                            }
                        }
                    }
                } finally {
                    asyncTask.finishedLatch.countDown();
                }
            }
            // Reached only when neither branch threw, since the finally blocks do not catch.
            asyncTask.state = 3;
            return;
        }
        super.handleMessage(message);
    }

    public InternalHandler(Looper looper, Handler.Callback callback, int i) {
        super(looper, callback);
        this.mode = i;
    }

    public InternalHandler(Looper looper, int i) {
        super(looper);
        this.mode = i;
        Looper.getMainLooper();
    }
}
