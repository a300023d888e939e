package app.flow

/*
 * Names the in-tree flow files use in package app.flow, each pointing at the real type.
 */

/** `StoreAction`: a store's action as SuspendInvoker runs it, a suspend function of no argument. `suspend () -> Any?` */
typealias StoreAction = suspend () -> Any?
