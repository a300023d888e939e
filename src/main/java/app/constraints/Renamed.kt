package app.constraints

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.constraints,
 * each pointing at the real class or member.
 */

/** `Trackers`: WorkManager's constraint trackers. */
typealias Trackers = androidx.work.impl.constraints.trackers.Trackers
