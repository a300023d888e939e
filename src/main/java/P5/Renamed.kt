package P5

/*
 * Compatibility layer: the name the first commit uses for the Kotlin standard library's reflected
 * `Throwable.addSuppressed` (JDK7PlatformImplementations' ReflectThrowable) under its renamed (R8-style)
 * name in package P5.
 */

import java.lang.reflect.Method

/** `P5.a_2.a`: the public `Throwable.addSuppressed(Throwable)` method, null where there is none. */
object a_2 {
    @JvmField
    val a: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }
}
