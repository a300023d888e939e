package app.sync;

import java.io.IOException;
import retrofit2.HttpException;

public final class SyncLogger {
    public static final SyncLogger INSTANCE = new SyncLogger();

    // Classifies a failed sync step as transient (timeouts, throttling, 5xx, I/O) and logs it
    public static SyncFailure syncFailure(String str, Exception exc) {
        kotlin.jvm.functions.Function1<String, Object> callbackA = message -> { INSTANCE.logWarning(message); return kotlin.Unit.INSTANCE; };
        boolean statusCode = false;
        // The status comes from HttpException.code or AppException.code; any other exception gives 0.
        int obj = exc instanceof HttpException ? ((HttpException) exc).code() : exc instanceof AppException ? ((AppException) exc).getCode() : 0;
        // Without a status, only an IOException is transient. Otherwise 408, 429 and 500 to 599
        // are transient: 503 is, 404 is not.
        if (obj == 0) {
            statusCode = exc instanceof IOException;
        } else if (obj != 408 && obj != 429 && (500 > obj || obj >= 600)) {
            statusCode = false;
        } else {
            statusCode = true;
        }
        SyncFailure check = new SyncFailure(str, obj, statusCode);
        callbackA.invoke("sync " + str + " failed: status=" + obj + " transient=" + statusCode + " error=" + exc.getClass().getSimpleName());
        return check;
    }

    public final void logWarning(String message) {
        android.util.Log.w("IxrerioSync", message);
    }
}
