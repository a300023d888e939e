package app.main

/*
 * Compatibility layer: names the first commit gives the session's pieces in package app.main (session group).
 */

import android.content.Context
import app.preferences.AppPreferences

/** `FinishWelcomeJob` (FunctionReferenceAdapter kind 5): the first commit's StartupSuspendLambda. */
typealias FinishWelcomeJob = StartupSuspendLambda

/** `viewModel.context`: the view model's preferences. */
val AppViewModel.context: AppPreferences get() = preferences

/** `preferences.appContext`: the context the preferences' store is kept in. */
val AppPreferences.appContext: Context get() = context

/** `value.toPx()` on a plain float of dp (ThemeConstants' sizes carry no unit): its pixels at [density]. */
context(density: androidx.compose.ui.unit.Density)
fun Float.toPx(): Float = with(density) { androidx.compose.ui.unit.Dp(this@toPx).toPx() }
