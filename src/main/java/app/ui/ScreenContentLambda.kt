package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.boot.FunctionReferenceAdapter
import app.market.CaseViewModel
import app.market.LookupForm
import app.market.RoomDetailResponseDtoCompanion
import app.token.LookalikeMatch

/**
 * The lookup's address form as a list item (kind 2): the form, busy flag, look-alike and message
 * as they stand, wired to the case view model's chain, target, paste and screening, and to [onScan].
 */
class ScreenContentLambda(
    private val viewModel: CaseViewModel,
    private val onScan: () -> Unit,
    private val formState: MutableState<LookupForm>,
    private val busyState: MutableState<Boolean>,
    private val lookalikeState: MutableState<LookalikeMatch?>,
    private val messageState: MutableState<String?>,
    @Suppress("unused") private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        RoomDetailResponseDtoCompanion(
            formState.value,
            busyState.value,
            lookalikeState.value,
            messageState.value,
            viewModel::setChain,
            viewModel::setTarget,
            viewModel::paste,
            onScan,
            FunctionReferenceAdapter(0, viewModel, CaseViewModel::class.java, "refreshMarket", "refreshMarket()V", 0, 24),
        )(scope)
    }
}
