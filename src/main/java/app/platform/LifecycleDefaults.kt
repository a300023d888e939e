/*
 * Resolves which CompositionLocal supplies the LifecycleOwner. It prefers the Compose UI local
 * found by reflection and otherwise creates one that fails when read without a provider.
 */
package app.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LifecycleDefaults {

    /** The Compose UI local when it exists and is not deprecated, else a local without a default. */
    val defaultLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = run {
        // A null class loader, a missing class or getter, or a failing invoke all become null
        // through runCatching, and any of these selects the fallback local.
        val current = runCatching {
            val classLoader = LifecycleOwner::class.java.classLoader!!
            val method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalLifecycleOwner")
            val isDeprecated = method.annotations.any { it is Deprecated }
            if (isDeprecated) null else method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
        }.getOrNull()
        current ?: staticCompositionLocalOf<LifecycleOwner> { error("CompositionLocal LocalLifecycleOwner not present") }
    }
}
