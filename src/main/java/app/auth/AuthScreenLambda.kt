package app.auth

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import app.about.CleanSection
import app.about.HashSection
import app.about.PasswordSection
import app.about.PlannerSection
import app.about.PromiseSection
import app.about.UnitsSection
import app.scan.ScanSection

/** Keyboard actions that run [onNext] from the IME action key. */
internal fun nextKeyboardActions(onNext: () -> Unit): KeyboardActions =
  KeyboardActions { onNext() }

/** Keyboard actions that run [onDone] from the IME action key. */
internal fun doneKeyboardActions(onDone: () -> Unit): KeyboardActions =
  KeyboardActions { onDone() }

/** The list's sections, each under a stable key. */
internal fun howItWorksContent(onScan: () -> Unit): LazyListScope.() -> Unit = {
  item(key = "promise") { PromiseSection() }
  item(key = "scan") { ScanSection(onScan) }
  item(key = "planner") { PlannerSection() }
  item(key = "clean") { CleanSection() }
  item(key = "units") { UnitsSection() }
  item(key = "hash") { HashSection() }
  item(key = "password") { PasswordSection() }
}
