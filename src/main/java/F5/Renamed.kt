package F5

/*
 * Compatibility layer: the names the first commit uses for dagger.internal statics under renamed (R8-style)
 * names in package F5, each pointing at the real member of dagger 2.61.
 */

import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck

/** `F5.a_2.a(provider)`: `DoubleCheck.provider(provider)`. */
object a_2 {
    @JvmStatic fun <T> a(provider: Provider<T>): Provider<T> = DoubleCheck.provider<T>(provider)
}

/** `F5.e_2.a(provider)`: `SingleCheck.provider(provider)`. */
object e_2 {
    @JvmStatic fun <T : Any> a(provider: Provider<T>): Provider<T> = SingleCheck.provider<T>(provider)
}
