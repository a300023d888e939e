/*
 * Serves as a one-argument callback whose behavior is chosen by kind: 0 sets custom accessibility
 * actions, 1 selects a currency option by index, 2 fills a lazy list for an entity screen state,
 * and any other kind toggles a notification channel in preferences. All branches share four
 * untyped fields and cast them back to what their constructor stored, so kind and argument order
 * must match.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.lifecycle.viewModelScope
import app.entity.EntityDetailLambda
import app.entity.EntityDetailsLabel
import app.entity.EntityItemLambda
import app.entity.EntityScreenState
import app.entity.FailedState
import app.entity.IdleState
import app.entity.LabelMapper
import app.entity.LinkOpener
import app.entity.LoadingState
import app.entity.NotFoundState
import app.entity.ShownState
import app.entity.SourceSectionContent
import app.entity.StatusMessageLambda
import app.entity.UnavailableState
import app.main.ChannelInfo
import app.main.NotificationPermissionState
import app.main.ReadingViewModel
import app.main.SaveChannelsCoroutine
import app.market.SignalListContent
import app.preferences.PreferencesState
import app.quote.CurrencyOption
import kotlin.enums.EnumEntries
import kotlinx.coroutines.launch

class SemanticsAndListLambda : (Any?) -> Unit {
    /**
     * Kinds 0 and 1 come only from the general constructor; the channel constructor sets 3, which
     * falls into the last branch.
     */
    val kind: Int
    val viewModel: Any?
    val onOpen: Any?
    val source: Any?
    val selected: Any?

    constructor(
        viewModel: ReadingViewModel,
        channel: String,
        permission: NotificationPermissionState?,
        preferences: MutableState<PreferencesState>,
    ) {
        kind = 3
        this.viewModel = viewModel
        this.onOpen = channel
        this.source = permission
        this.selected = preferences
    }

    /**
     * The retry callback is kept in the viewModel field and is passed to the failed and
     * unavailable messages.
     */
    constructor(source: EntityScreenState, retry: () -> Unit, onOpen: LinkOpener, selected: LinkOpener) {
        kind = 2
        this.source = source
        this.viewModel = retry
        this.onOpen = onOpen
        this.selected = selected
    }

    /**
     * Arguments map in order to viewModel, source, onOpen and selected, so the third goes to
     * onOpen. For kind 0 the first two are optional actions and the last two their labels; for
     * kind 1 they are the enum entries, the selected option state and two symbol states.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.viewModel = first
        this.source = second
        this.onOpen = third
        this.selected = fourth
    }

    override operator fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val receiver = o as SemanticsPropertyReceiver
                // An action is added only when its callback is non-null; the list, even when
                // empty, replaces the receiver's custom actions.
                val actions = buildList {
                    val firstAction = viewModel as (() -> Unit)?
                    if (firstAction != null) {
                        add(CustomAccessibilityAction(onOpen as String, CustomActionLambda(0, firstAction)))
                    }
                    val secondAction = source as (() -> Unit)?
                    if (secondAction != null) {
                        add(CustomAccessibilityAction(selected as String, CustomActionLambda(1, secondAction)))
                    }
                }
                receiver.customActions = actions
            }
            1 -> {
                val index = o as Int
                // The index must lie within the enum entries.
                val option = (viewModel as EnumEntries<CurrencyOption>)[index]
                val selectedOption = source as MutableState<CurrencyOption>
                // Picking the current option again changes nothing. On a change the first symbol
                // key goes to the onOpen state and the second to the selected state, so each
                // option needs at least two keys: keys A, B, C give A and B.
                if (option != selectedOption.value) {
                    selectedOption.value = option
                    (onOpen as MutableState<String>).value = option.symbols.keys.first()
                    (selected as MutableState<String>).value = option.symbols.keys.elementAt(1)
                }
            }
            2 -> {
                val lazyColumnish = o as LazyListScope
                val source = source as EntityScreenState
                val onOpen = onOpen as LinkOpener
                val selected = selected as LinkOpener
                val retry = viewModel as () -> Unit
                // Each state adds items under its own fixed key, and these must not collide with
                // the address keys added below.
                when (source) {
                    LoadingState -> {
                        lazyColumnish.item(key = "loading", content = EntityDetailsLabel.loading)
                    }
                    NotFoundState -> {
                        lazyColumnish.item(key = "missing", content = EntityDetailsLabel.missing)
                    }
                    is FailedState -> lazyColumnish.item(
                        key = "failed",
                        content = composableLambdaInstance(391463407, true, StatusMessageLambda(source, retry, 0)),
                    )
                    is UnavailableState -> lazyColumnish.item(
                        key = "unavailable",
                        content = composableLambdaInstance(1039690864, true, StatusMessageLambda(source, retry, 1)),
                    )
                    IdleState -> {
                        lazyColumnish.item(key = "none", content = EntityDetailsLabel.none)
                    }
                    is ShownState -> {
                        // A shown entity lists claim, confidence, source, evidence, the addresses
                        // header, one row per address and disputes, in that order; disputes use
                        // the selected opener while source and evidence use onOpen.
                        lazyColumnish.item(
                            key = "claim",
                            content = composableLambdaInstance(-1958821518, true, EntityDetailLambda(source, 1)),
                        )
                        lazyColumnish.item(
                            key = "confidence",
                            content = composableLambdaInstance(-719854949, true, EntityDetailLambda(source, 2)),
                        )
                        lazyColumnish.item(
                            key = "source",
                            content = composableLambdaInstance(-1687815878, true, SourceSectionContent(source, onOpen, 2)),
                        )
                        lazyColumnish.item(
                            key = "evidence",
                            content = composableLambdaInstance(1639190489, true, SourceSectionContent(source, onOpen, 4)),
                        )
                        lazyColumnish.item(
                            key = "addresses",
                            content = composableLambdaInstance(671229560, true, EntityDetailLambda(source, 3)),
                        )
                        val addresses = source.addresses
                        val keyOf = LabelMapper(1)
                        // Lazy lists need unique keys, so keyOf must map every address to a
                        // distinct key that also differs from the fixed string keys.
                        lazyColumnish.items(
                            count = addresses.size,
                            key = { index -> keyOf(addresses[index]) },
                            contentType = { null },
                            itemContent = composableLambdaInstance(
                                -632812321,
                                true,
                                SignalListContent(addresses, onOpen, source, selected, 1),
                            ),
                        )
                        lazyColumnish.item(
                            key = "disputes",
                            content = composableLambdaInstance(-296731369, true, SourceSectionContent(source, selected, 0)),
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Every state except a shown entity ends with a single dispute item.
                if (source !is ShownState) {
                    lazyColumnish.item(
                        key = "dispute",
                        content = composableLambdaInstance(-1325667276, true, EntityItemLambda(onOpen, 0)),
                    )
                }
            }
            else -> {
                val booleanValue = o as Boolean
                val channel = onOpen as String
                val preferences = selected as MutableState<PreferencesState>
                // The new collection is built from the current preferences, which are not written
                // here; only the save coroutine receives it.
                val channels = if (booleanValue) {
                    preferences.value.channels + channel
                } else {
                    preferences.value.channels - channel
                }
                val vm = viewModel as ReadingViewModel
                // Launching in the view model's scope lets the save run without blocking this
                // callback, and the permission request below does not wait for it.
                vm.viewModelScope.launch(block = SaveChannelsCoroutine(vm, channels, null))
                // Permission is requested only when the channel is being enabled and a permission
                // state was supplied.
                if (booleanValue) {
                    (source as NotificationPermissionState?)?.request(ChannelInfo(channel))
                }
            }
        }
    }
}
