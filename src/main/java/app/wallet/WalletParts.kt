package app.wallet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Fixed pieces of the wallet screens. */
object WalletSingletons {
    /** Shown under "Reading the wallet" while the read runs. */
    val readingWallet: @Composable () -> Unit = { LinearProgressIndicator(Modifier.fillMaxWidth()) }
}

/** A card's summary read out as one [label]; [kind] 5 is the only one the cards use. */
@Suppress("UNUSED_PARAMETER")
fun setOpenWallet(label: String, kind: Int): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = label
}
