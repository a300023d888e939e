package com.ixrerio.world.data.work

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.network.ApiException
import app.remote.signOut
import com.ixrerio.world.data.remote.IxrerioApi
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Tells the server that a sign-out happened so the server-side session is ended.
 *
 * Idempotent: a 401 means the session is already gone, which is the desired end
 * state, so it completes instead of retrying. 408, 429, 5xx and network failures
 * are treated as transient and retried, bounded by [MAX_ATTEMPTS]; any other
 * failure gives up.
 */
@HiltWorker
class ServerLogoutWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val api: IxrerioApi,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // The enqueuing side must put the token under KEY_ACCESS_TOKEN ("token").
        val accessToken = inputData.getString(KEY_ACCESS_TOKEN)
        if (accessToken.isNullOrBlank()) {
            // Nothing to sign out; report failure so a malformed payload does not
            // enqueue an unbounded retry loop.
            Log.w(TAG, "Logout job $id has no token; nothing to sign out")
            return Result.failure()
        }
        // The CancellationException catch must stay ahead of the Exception catch; otherwise
        // cancellation would be turned into a retry or failure.
        return try {
            api.signOut("Bearer $accessToken")
            Result.success()
        } catch (ignored: CancellationException) {
            // The worker was cancelled/stopped; let WorkManager own the cancellation
            // instead of swallowing it as a normal failure.
            throw ignored
        } catch (failure: Exception) {
            // runAttemptCount is 0-based, so the first run passes 0.
            val attempt = runAttemptCount
            when (decideRetry(failure, attempt)) {
                // Done also maps to success, so a 401 ends the job the same way a successful call
                // does.
                RetryDecision.Done -> Result.success()
                RetryDecision.GiveUp -> {
                    Log.w(TAG, "Logout job $id gave up after attempt $attempt", failure)
                    Result.failure()
                }
                RetryDecision.Retry -> {
                    Log.w(TAG, "Logout job $id attempt $attempt failed; will retry", failure)
                    Result.retry()
                }
            }
        }
    }

    private enum class RetryDecision { Done, Retry, GiveUp }

    /**
     * Any exception other than ApiException or IOException gives up on the first attempt.
     */
    private fun decideRetry(failure: Exception, attempt: Int): RetryDecision = when (failure) {
        // Already signed out server-side: complete instead of retrying a
        // no-op forever.
        is ApiException -> when {
            failure.statusCode == 401 -> RetryDecision.Done
            // With MAX_ATTEMPTS = 12, attempts 0 through 10 retry and attempt 11 gives up (11 + 1
            // < 12 is false), for 12 runs in total.
            failure.statusCode == 408 || failure.statusCode == 429 || failure.statusCode in 500..599 ->
                // Transient server codes are bounded by MAX_ATTEMPTS.
                if (attempt + 1 < MAX_ATTEMPTS) RetryDecision.Retry else RetryDecision.GiveUp

            else -> RetryDecision.GiveUp
        }

        is IOException ->
            // Network failure: honour the backoff, but never retry forever.
            if (attempt + 1 < MAX_ATTEMPTS) RetryDecision.Retry else RetryDecision.GiveUp

        else -> RetryDecision.GiveUp
    }

    companion object {
        /**
         * Renaming this key without changing the enqueuer leaves the token unread and fails the
         * job.
         */
        const val KEY_ACCESS_TOKEN = "token"

        private const val TAG = "IxrerioLogout"

        // Caps retryable failures so a persistently-down server cannot pin the
        // job in a retry loop; runAttemptCount is 0-based, so the job stops after
        // MAX_ATTEMPTS executions.
        const val MAX_ATTEMPTS = 12
    }
}
