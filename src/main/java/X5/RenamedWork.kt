package X5

/*
 * Compatibility layer: `X5.a_2.N(spec)` is WorkManager's `generationalId(spec)`; `a`, `b` of the result are its
 * work spec id and generation (work-runtime 2.12.0).
 */

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

fun a_2.N(spec: WorkSpec): WorkGenerationalId = spec.generationalId()

val WorkGenerationalId.a: String get() = workSpecId
val WorkGenerationalId.b: Int get() = generation
