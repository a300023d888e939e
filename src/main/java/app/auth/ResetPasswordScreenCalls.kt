@file:JvmName("ResetPasswordScreens")
@file:JvmMultifileClass

package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The reset screen under the name its restart lambda (DeferredTask kind 0) calls, with every
 * argument given: [ResetPasswordScreen].
 */
@Composable
fun ShowMatchStatus(
    token: String,
    email: String,
    onDone: () -> Unit,
    modifier: Modifier,
    viewModel: ResetPasswordViewModel,
    onBack: () -> Unit,
) = ResetPasswordScreen(token, email, onDone, modifier, viewModel, onBack)
