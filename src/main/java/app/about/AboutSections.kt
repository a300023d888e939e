package app.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.scanner.ToolItemRenderer

// The Desk's tool sections as the tools list (app.auth.howItWorksContent) names them, each drawn
// by the tool card renderer (ToolItemRenderer) in its item.

/** What the tools promise: they run on this phone. */
@Composable
fun LazyItemScope.PromiseSection() = ToolItemRenderer(0).invoke(this, currentComposer, 0)

/** The position planner. */
@Composable
fun LazyItemScope.PlannerSection() = ToolItemRenderer(1).invoke(this, currentComposer, 0)

/** The text cleaner. */
@Composable
fun LazyItemScope.CleanSection() = ToolItemRenderer(2).invoke(this, currentComposer, 0)

/** The unit converter. */
@Composable
fun LazyItemScope.UnitsSection() = ToolItemRenderer(3).invoke(this, currentComposer, 0)

/** SHA-256 on the device. */
@Composable
fun LazyItemScope.HashSection() = ToolItemRenderer(4).invoke(this, currentComposer, 0)

/** The password generator. */
@Composable
fun LazyItemScope.PasswordSection() = ToolItemRenderer(5).invoke(this, currentComposer, 0)
