/*
 * A function object whose result depends on kind: 0 yields false, and any other kind yields o0.b
 * called with "LocalWindowInfo".
 */
package app.window

import app.window.o0

class WindowFlagProvider(private val kind: Int) : () -> Any? {
    companion object {
        val falseInstance = WindowFlagProvider(0)
        val errorInstance = WindowFlagProvider(1)
    }

    override fun invoke(): Any? = when (kind) {
        0 -> false
        else -> o0.b("LocalWindowInfo")
    }
}
