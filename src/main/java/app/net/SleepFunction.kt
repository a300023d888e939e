/*
 * Blocks the calling thread for the given milliseconds, and RetryInterceptor shares one instance.
 */
package app.net

internal class SleepFunction : (Long) -> Unit {
  override fun invoke(delayMillis: Long) {
    Thread.sleep(delayMillis)
  }

  companion object {
    val SLEEP_FUNCTION = SleepFunction()
  }
}
