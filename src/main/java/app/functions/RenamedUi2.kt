package app.functions

/*
 * Names the UI foundation's files use in package app.functions, each pointing at the real type.
 */

/** `FourArgFunction`: a function of four arguments (a lazy item's content: scope, index, composer, flags). */
typealias FourArgFunction<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R
