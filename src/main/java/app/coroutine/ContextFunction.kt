/*
 * Packs several two-argument callbacks into one function type, chosen by kind. Kind 0 is the step
 * CombinedContext.plus folds over the added context, and kinds 8, 9 and the fallback take an
 * accumulator and a context element to count, find or activate thread-context elements. Kind 2
 * turns a navigation state into a saved-state Bundle, and the rest cast, compare, increment or
 * add.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.core.os.bundleOf
import app.main.SyncSystemBars
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import m6.A_2
import V2.L
import V2.P
import V2.R
import V2.a
import V2.b
import V2.c
import V2.d
import V2.e
import V2.f
import V2.h
import V2.l
import V2.m
import V2.s

internal class ContextFunction(private val kind: Int, marker: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val acc = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Dropping an element with the same key first makes the new element replace the old
            // one rather than sit beside it.
            val removed = acc.minusKey(element.key)
            if (removed === EmptyContext) {
                element
            } else {
                // Keeps the interceptor last so it is found quickly.
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(element, removed)
                } else {
                    val rest = removed.minusKey(ContinuationInterceptor)
                    if (rest === EmptyContext) {
                        CombinedContext(interceptor, element)
                    } else {
                        // Example: acc [Job, Dispatcher] plus Name becomes Combined(Dispatcher,
                        // Combined(Name, Job)), printing [Job, Name, Dispatcher], so get meets the
                        // dispatcher first.
                        CombinedContext(interceptor, CombinedContext(element, rest))
                    }
                }
            }
        }
        1 -> SyncSystemBars(p1 as Composer, updateChangedFlags(1))
        2 -> {
            val state = p2 as V2.z_2
            val backStack = state.b
            val navigatorNames = mutableListOf<String>()
            val navigatorState = bundleOf()
            for ((name, navigator) in backStack.s.a.toMap()) {
                // no navigator state is collected here
            }
            // navState stays null until a section has something to write, so an entirely empty
            // state yields null.
            var navState: Bundle? = null
            if (navigatorNames.isNotEmpty()) {
                navState = bundleOf()
                c3.d_2.z0(navigatorState, "android-support-nav:controller:navigatorState:names", navigatorNames)
                c3.d_2.x0(navState, "android-support-nav:controller:navigatorState", navigatorState)
            }
            val backStackEntries = backStack.f
            if (backStackEntries.isNotEmpty()) {
                // Each section reuses navState if an earlier one created it, and otherwise starts
                // a new Bundle.
                val navState2 = navState ?: bundleOf()
                navState = navState2
                val entries = ArrayList<Bundle>()
                for (entry in backStackEntries) {
                    val destinationId = entry.L.L.d
                    val entryArgs = entry.R
                    val args = entryArgs.a()
                    val saved = bundleOf()
                    entryArgs.h.c(saved)
                    val bundle = bundleOf()
                    // Each back-stack entry becomes its own Bundle with the entry id, destination
                    // id, arguments (an empty Bundle when none) and the Bundle passed to
                    // entryArgs.h.c.
                    c3.d_2.y0("nav-entry-state:id", entry.P, bundle)
                    bundle.putInt("nav-entry-state:destination-id", destinationId)
                    val safeArgs = args ?: bundleOf()
                    c3.d_2.x0(bundle, "nav-entry-state:args", safeArgs)
                    c3.d_2.x0(bundle, "nav-entry-state:saved-state", saved)
                    entries.add(bundle)
                }
                navState.putParcelableArrayList("android-support-nav:controller:backStack", entries)
            }
            val backStackDestIdToEntryIdMap = backStack.l
            if (backStackDestIdToEntryIdMap.isNotEmpty()) {
                val navState2 = navState ?: bundleOf()
                navState = navState2
                // Destination ids and entry ids fill two parallel lists in map order, so position
                // i pairs them; a null entry id is replaced so both lists keep the same length.
                val ids = IntArray(backStackDestIdToEntryIdMap.size)
                val keys = ArrayList<String>()
                var i = 0
                for ((destId, entryId) in backStackDestIdToEntryIdMap) {
                    ids[i++] = destId
                    keys.add(entryId ?: "")
                }
                navState.putIntArray("android-support-nav:controller:backStackDestIds", ids)
                c3.d_2.z0(navState, "android-support-nav:controller:backStackIds", keys)
            }
            val backStackStates = backStack.m
            if (backStackStates.isNotEmpty()) {
                val navState2 = navState ?: bundleOf()
                navState = navState2
                val knownNavigators = ArrayList<String>()
                for ((name, states) in backStackStates) {
                    knownNavigators.add(name)
                    val stateList = ArrayList<Bundle>()
                    for (savedState in states) {
                        val entryState = savedState.a
                        val bundle = bundleOf()
                        c3.d_2.y0("nav-entry-state:id", entryState.a, bundle)
                        bundle.putInt("nav-entry-state:destination-id", entryState.b)
                        val areas = entryState.c ?: bundleOf()
                        c3.d_2.x0(bundle, "nav-entry-state:args", areas)
                        c3.d_2.x0(bundle, "nav-entry-state:saved-state", entryState.d)
                        stateList.add(bundle)
                    }
                    // Each navigator's states go under a key suffixed with its name, and the
                    // separate list of names is what lets those keys be found again.
                    navState.putParcelableArrayList("android-support-nav:controller:backStackStates:$name", stateList)
                }
                c3.d_2.z0(navState, "android-support-nav:controller:backStackStates", knownNavigators)
            }
            // A false flag writes nothing, so it never turns an otherwise empty state into a
            // Bundle.
            if (state.e) {
                val navState2 = navState ?: bundleOf()
                navState = navState2
                navState.putBoolean("android-support-nav:controller:deepLinkHandled", state.e)
            }
            navState
        }
        3 -> p1 as Boolean
        4 -> p1 as CoroutineContext + p2 as CoroutineContext.Element
        5 -> p1 as CoroutineContext + p2 as CoroutineContext.Element
        6 -> p1 == p2
        7 -> (p1 as Int) + 1
        // Folded from 0, the first thread-context element is returned itself; the next one meets a
        // non-Int, treats it as 1 and returns 2. Example: T1, plain, T2, T3 gives T1, T1, 2, 3.
        8 -> {
            val element = p2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                val count = p1 as? Int ?: 1
                if (count == 0) element else count + 1
            } else {
                p1
            }
        }
        9 -> {
            // Keeps the first thread-context element met in fold order, which is the oldest, and
            // ignores the rest.
            var found = p1 as ThreadContextElement<*>?
            val element = p2 as CoroutineContext.Element
            if (found == null) {
                found = element as? ThreadContextElement<*>
            }
            found
        }
        else -> {
            // Calls updateThreadContext with threadState.a and stores the result and the element
            // at the same index of threadState.b and threadState.c, keeping them paired before
            // threadState.d advances.
            val threadState = p1 as A_2
            val element = p2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                val value = element.updateThreadContext(threadState.a)
                val index = threadState.d
                threadState.b[index] = value
                threadState.d = index + 1
                threadState.c[index] = element
            }
            threadState
        }
    }

    // The single-argument form always selects case 1.
    constructor(index: Int) : this(1, 0)
}
