/*
 * Runs a timed block in its own scope. Its own timeout, matched by hash code, yields null; other
 * timeouts rethrow.
 */
package app.mapping

import app.session.TimedBlock
import app.session.TimeoutCancellation
import app.session.TimeSource
import kotlinx.coroutines.coroutineScope

suspend fun awaitNonDuplicate(d: TimeSource, x: TimedBlock): Any? = try { coroutineScope { x(this, d) } }
    catch (e: TimeoutCancellation) { if (e.hash == x.hashCode()) null else throw e }
