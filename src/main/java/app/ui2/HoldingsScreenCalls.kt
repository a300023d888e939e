@file:JvmName("HoldingsComposablesKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The wallet's holdings under the name its restart lambda (app.auth.DeferredTask kind 4) calls,
 * with every argument given: [holdingsScreen].
 */
@Composable
fun HoldingsScreen(
    walletAddress: String?,
    walletLabel: String?,
    onBuildRule: (String, String) -> Unit,
    modifier: Modifier,
    viewModel: WalletViewModel,
    onBack: () -> Unit,
) = holdingsScreen(walletAddress, walletLabel, onBuildRule, modifier, viewModel, onBack)
