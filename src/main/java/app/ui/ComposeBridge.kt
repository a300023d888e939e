@file:JvmName("ComposeBridge")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs source-form Compose content from code in compiled form that holds a [composer]: a composable
 * lambda is, at run time, a function of the composer and its changed flags.
 */
@Suppress("UNCHECKED_CAST")
fun compose(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}

/** The value-returning counterpart of [compose]: runs source-form content that returns a value. */
@Suppress("UNCHECKED_CAST")
fun <T> composeResult(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(composer, 1)
