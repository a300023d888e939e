@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package c3

/*
 * Compatibility layer (shell's entries): Room's invalidation tracker under its renamed (R8-style) names; the
 * observer map and its lock are private in room-runtime 2.8.5, so they are read through reflection.
 */

import androidx.room.InvalidationTracker
import androidx.room.ObserverWrapper
import java.util.concurrent.locks.ReentrantLock

/** `c3.l_2`: the invalidation tracker. */
typealias l_2 = InvalidationTracker

private fun InvalidationTracker.member(name: String): Any? =
    InvalidationTracker::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** `tracker.e`: `observerMapLock`. */
val InvalidationTracker.e: ReentrantLock get() = member("observerMapLock") as ReentrantLock

/** `tracker.d`: `observerMap`. */
val InvalidationTracker.d: Map<InvalidationTracker.Observer, ObserverWrapper>
    get() = member("observerMap") as Map<InvalidationTracker.Observer, ObserverWrapper>

/** `observer.a(tableIds)`: `notifyByTableIds(tableIds)`. */
fun ObserverWrapper.a(tableIds: Set<*>) = notifyByTableIds(tableIds as Set<Int>)
