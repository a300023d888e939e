package app.lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * The owner whose lifecycle a network watch follows, as DeferredAction's kind 0 (the watch's
 * unregistering) takes it; that kind reads nothing of it, and nothing builds it yet.
 */
interface LifecycleHolder : LifecycleOwner
