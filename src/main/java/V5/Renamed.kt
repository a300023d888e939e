package V5

/*
 * Compatibility layer: the names the first commit uses for kotlin.jvm.functions types under renamed
 * (R8-style) names in package V5 (written without type arguments), each pointing at the real function type.
 */

typealias Function0<R> = kotlin.jvm.functions.Function0<R>
typealias Function1<P1, R> = kotlin.jvm.functions.Function1<P1, R>
typealias Function2<P1, P2, R> = kotlin.jvm.functions.Function2<P1, P2, R>

/** `V5.a_2`: `Function0`. */
typealias a_2 = () -> kotlin.Unit

/** `V5.c_2`: `Function1`. */
typealias c_2 = (Any?) -> kotlin.Unit

/** `V5.e_2`: `Function2`. */
typealias e_2 = (Any?, Any?) -> kotlin.Unit

/** `V5.f_2`: `Function3`. */
typealias f_2 = (Any?, Any?, Any?) -> Any?
