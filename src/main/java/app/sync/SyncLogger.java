package app.sync;

import java.io.IOException;

public final class SyncLogger {
    public static final SyncLogger INSTANCE = new SyncLogger();

    // Classifies a failed sync step as transient (timeouts, throttling, 5xx, I/O) and logs it
    public static SyncFailure syncFailure(String str, Exception exc) {
        DelegatedCallback callbackA = new DelegatedCallback(1, INSTANCE, SyncLogger.class, "logWarning", "logWarning(Ljava/lang/String;)V", 0, 0);
        boolean statusCode = false;
        // The status comes from P6.q_2.K or AppException.code; any other exception gives 0.
        int obj = exc instanceof P6.q_2 ? ((P6.q_2) exc).K : exc instanceof AppException ? ((AppException) exc).code : 0;
        // Without a status, only an IOException is transient. Otherwise 408, 429 and 500 to 599
        // are transient: 503 is, 404 is not.
        if (obj == 0) {
            statusCode = exc instanceof IOException;
        } else if (obj != 408 && obj != 429 && (500 > obj || obj >= 600)) {
            statusCode = false;
        } else {
            statusCode = true;
        }
        SyncFailure check = new SyncFailure(obj, str, statusCode);
        callbackA.invoke("sync " + str + " failed: status=" + obj + " transient=" + statusCode + " error=" + exc.getClass().getSimpleName());
        return check;
    }
}
