/*
 * Marks the job being built as expedited on the given builder.
 */
package app.boot;

import android.app.job.JobInfo;

public abstract class JobInfoUtils {
    public static void expedite(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
