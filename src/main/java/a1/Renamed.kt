package a1

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.input.pointer classes and
 * members under renamed (R8-style) names in package a1, each pointing at the real class or member of
 * ui 1.10.5 (Kotlin callers add `import a1.*` for the members).
 */

import androidx.compose.ui.input.pointer.PointerInputChange

/** `a1.I_2`: the scope of pointer-event waits. */
typealias I_2 = androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** `a1.l_2`: the pass of a pointer event (`Main`, …). */
typealias l_2 = androidx.compose.ui.input.pointer.PointerEventPass

/** `change.a()`: `consume()`. */
fun PointerInputChange.a() = consume()

/** `change.c`: its `position`, packed. */
val PointerInputChange.c: Long get() = position.packedValue
