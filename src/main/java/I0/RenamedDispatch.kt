package I0

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`, kind 2): compose ui's autofill content type under
 * its renamed (R8-style) name in package I0 (androidx.compose.ui.autofill), pointing at ui 1.10.5.
 */

import androidx.compose.ui.autofill.ContentType

/** `I0.m_2`: an autofill content type. */
typealias m_2 = ContentType
