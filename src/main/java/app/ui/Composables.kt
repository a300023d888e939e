package app.ui

import androidx.compose.runtime.MutableState
import app.runtime.RuntimeFunctions

/** Runtime statics under the name the compiled-form state factories call them by. */
object Composables {
    /** A new mutable state holding [value] ([RuntimeFunctions.mutableStateOf]). */
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState<Any?> = RuntimeFunctions.mutableStateOf(value)
}
