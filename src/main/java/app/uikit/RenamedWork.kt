package app.uikit

/*
 * Compatibility layer: `app.uikit.H_2` is WorkManager's `WorkerWrapper` under its renamed (R8-style) name;
 * `a` is its work spec (work-runtime 2.12.0).
 */

import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.WorkSpec

typealias H_2 = WorkerWrapper

val WorkerWrapper.a: WorkSpec get() = workSpec
