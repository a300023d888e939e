package app.initializer

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.initializer,
 * each pointing at the real class or member.
 */

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

/** `InitializerBuilder(n, false)`: `InitializerViewModelFactoryBuilder()`. */
fun InitializerBuilder(@Suppress("UNUSED_PARAMETER") unused: Int, @Suppress("UNUSED_PARAMETER") unusedFlag: Boolean) =
    InitializerViewModelFactoryBuilder()
