/*
 * Holds two overloads that each return a composable block for the caller to place. The first is a
 * lazy-list item that forwards every argument, plus screen padding, to `showHoldingsSection`. The
 * second builds the "read a wallet" form: title, address field, an optional error, a short-address
 * preview, a horizontally scrolling row of chain chips, and Read and Watch buttons. All of its
 * state is hoisted: the caller supplies the address, error, selected chain and reading flag, and
 * the block only displays them and calls back.
 */
package app.market

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import app.boot.FunctionReferenceAdapter
import app.chain.AddressValidator
import app.chain.WalletSummary
import app.chips.ChainChip
import app.controls.AppButton
import app.dashboard.CaseDetails
import app.dashboard.CaseFile
import app.mapping.ErrorMessage
import app.mapping.ShortAddress
import app.networks.Networks
import app.sync.DelegatedCallback
import app.ui.AppTextField
import app.ui.AppTypography
import app.ui.ButtonVariant
import app.ui.Dimens
import app.ui.Palette
import app.ui.SectionTitle
import java.util.Locale

/** item content for the wallet holdings section of the list. */
fun WalletCardContent(
  summary: WalletSummary,
  details: CaseDetails,
  state: WalletState,
  expanded: Boolean,
  caseFile: CaseFile,
  caseId: String,
  onCopy: FunctionReferenceAdapter,
  onShare: FunctionReferenceAdapter,
  action: DelegatedCallback,
  onClose: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
  showHoldingsSection(
    summary, details, state, expanded, caseFile, caseId, onCopy, onShare, action, onClose,
    Modifier.withScreenPadding(),
  )
}

/** card body for reading a wallet: address input, chain choice and read/watch buttons. */
fun WalletCardContent(
  address: String,
  onAddressChange: (String) -> Unit,
  error: String?,
  onTrailingClick: () -> Unit,
  palette: Palette,
  selectedChain: String?,
  onChainSelected: (String) -> Unit,
  reading: Boolean,
  onRead: () -> Unit,
  onWatch: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
  SectionTitle("Read a wallet")
  Spacer(Modifier.height(Dimens.sectionGap))
  AppTextField(
    value = address,
    onValueChange = onAddressChange,
    label = "Public address",
    textStyle = AppTypography.inputText,
    keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Ascii),
    trailingIcon = { TrailingAction(onTrailingClick) },
  )

  if (error != null) {
    // The error block appears only when `error` is non-null.
    Spacer(Modifier.height(Dimens.errorGap))
    // The polite live region lets accessibility services announce a changed error without
    // interrupting current speech.
    ErrorMessage(error, Modifier.semantics { liveRegion = LiveRegionMode.Polite }, palette.negative)
  }

  // show the short form only for input that parses as an ethereum or solana address
  val trimmed = address.trim()
  if (AddressValidator.isValid("ethereum", trimmed) || AddressValidator.isValid("solana", trimmed)) {
    // Validation runs on the trimmed text, so surrounding spaces do not hide the preview, while
    // the field itself still shows the untrimmed input.
    Spacer(Modifier.height(Dimens.sectionGap))
    ShortAddress(trimmed, maxLines = 2)
  }

  Spacer(Modifier.height(Dimens.sectionGap))
  Row(
    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
    horizontalArrangement = Arrangement.spacedBy(Dimens.chipGap),
  ) {
    // Adds one chip per entry in `Networks.supported`, in that order; the horizontal scroll keeps
    // chips past the screen edge reachable.
    for (chain in Networks.supported) {
      // "bsc" becomes "BSC"; any other name has its first letter title-cased with `Locale.ROOT`,
      // so "solana" gives "Solana" whatever the device language.
      val label = if (chain == "bsc") "BSC" else chain.replaceFirstChar { it.titlecase(Locale.ROOT) }
      // A chip is selected only when it equals `selectedChain`, so a null selection highlights
      // none. A click reports that chip's chain name.
      ChainChip(label, selectedChain == chain, { onChainSelected(chain) })
    }
  }

  Spacer(Modifier.height(Dimens.sectionGap))
  Row(horizontalArrangement = Arrangement.spacedBy(Dimens.buttonGap)) {
    val readLabel = if (reading) "Reading" else "Read it"
    // Read is disabled during a read and for blank input, where whitespace-only counts as blank.
    // For example, "0x1" with `reading` false gives an enabled "Read it".
    val canRead = !address.isBlank() && !reading
    // `weight(1f)` gives Read the row's leftover width; Watch keeps its natural size.
    AppButton(readLabel, onRead, Modifier.weight(1f), enabled = canRead)
    // Watch needs only a non-blank address, so it stays enabled during a read.
    AppButton(
      "Watch",
      onWatch,
      variant = ButtonVariant.Outline,
      enabled = !address.isBlank(),
      description = "Watch this wallet for movements",
    )
  }
}
