/*
 * Composes one of two screen bodies from a single function object. Which constructor ran sets
 * kind, and each constructor fills the same shared fields with values of different types, which
 * invoke casts back. Kind 0 emits a column holding a top bar above a box. The box shows the
 * content directly, or inside a pull-to-refresh container when an onRefresh callback is given.
 * Kind 1 builds navigation items from NavTab, remembers the bar's visibility and the last selected
 * tab, and passes rail and bar content to AppScaffold. It adds back handling only when the pulse
 * route can take focus.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import app.pages.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.node.ComposeUiNode
import app.dashboard.MainViewModel
import app.main.NavBarContent
import app.main.NavRailContent
import app.main.NavTab
import app.main.Navigator
import app.main.RouteConfigLambda
import app.main.ScreenContent
import app.main.WindowLayout
import app.main.WindowRectHolder
import app.navigation.NavigateBackReference
import app.preferences.RoomRoute
import app.toolbar.ToolbarSpec

/**
 * Composable body shared by two screens; [kind] picks which one runs.
 * Kind 0 is a screen with a top bar and optional pull-to-refresh, kind 1 the main scaffold with its tabs.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SearchFieldContent : Function2<Composer, Int, Unit> {
  /**
   * Set to 0 by the first constructor and to 1 by the second. Any other value would fall into the
   * else branch, which is the kind-1 body.
   */
  private val kind: Int
  /**
   * Every field after kind is a slot shared by both kinds. The casts in invoke only hold for the
   * kind that filled it, so a constructor and its branch must be changed together.
   */
  private val modifierOrTab: Any?
  private val text: String?
  private val iconOrViewModel: Any?
  private val onBackOrNavigator: Any?
  private val scrollBehaviorOrSettings: Any?
  private val toolbarOrSheet: Any?
  private val actionsOrRailState: Any?
  private val enabled: Boolean
  /**
   * For kind 0 this holds the refresh callback, whose presence chooses pull-to-refresh. For kind 1
   * it holds the session state, whose null value drives the visibility key.
   */
  private val onRefreshOrSession: Any?
  private val active: Boolean
  /**
   * For kind 0 this holds the required content lambda, which is cast without a null check. For
   * kind 1 it holds the state handed to NavRailContent.
   */
  private val contentOrRailContentState: Any?
  private val paddingOrLayout: Any?
  private val controllerOrLayoutState: Any?
  private val state: Any?

  constructor(
    modifier: Modifier?,
    title: String?,
    icon: IconSpec?,
    onBack: (() -> Unit)?,
    scrollBehavior: AppBarScrollBehavior?,
    toolbar: ToolbarSpec?,
    actions: ComposableLambda?,
    refreshEnabled: Boolean,
    onRefresh: (() -> Unit)?,
    refreshing: Boolean,
    content: ComposableLambda?,
    padding: c0.g0_2?,
    controller: RefreshController?,
    refreshingState: MutableState<*>?
  ) {
    kind = 0
    modifierOrTab = modifier
    text = title
    iconOrViewModel = icon
    onBackOrNavigator = onBack
    scrollBehaviorOrSettings = scrollBehavior
    toolbarOrSheet = toolbar
    actionsOrRailState = actions
    enabled = refreshEnabled
    onRefreshOrSession = onRefresh
    active = refreshing
    contentOrRailContentState = content
    paddingOrLayout = padding
    controllerOrLayoutState = controller
    state = refreshingState
  }

  /**
   * The second constructor assigns fields in its own order. Its badge count goes into state, its
   * route into text, and its railHidden flag into enabled.
   */
  constructor(
    selectedTab: NavTab?,
    viewModel: MainViewModel?,
    route: String?,
    railHidden: Boolean,
    navigator: Navigator?,
    badgeCountState: MutableState<*>?,
    sessionState: MutableState<*>?,
    settingsState: MutableState<*>?,
    sheetState: MutableState<*>?,
    expanded: Boolean,
    railVisibleState: MutableState<*>?,
    railContentState: MutableState<*>?,
    layout: WindowLayout?,
    layoutState: MutableState<*>?
  ) {
    kind = 1
    modifierOrTab = selectedTab
    iconOrViewModel = viewModel
    text = route
    enabled = railHidden
    onBackOrNavigator = navigator
    state = badgeCountState
    onRefreshOrSession = sessionState
    scrollBehaviorOrSettings = settingsState
    toolbarOrSheet = sheetState
    active = expanded
    actionsOrRailState = railVisibleState
    contentOrRailContentState = railContentState
    paddingOrLayout = layout
    controllerOrLayoutState = layoutState
  }

  override fun invoke(composer: Composer, changed: Int) {
    when (kind) {
      0 -> {
        // When the caller reports no changed parameters and the composer may skip, the whole body
        // is skipped and the nodes from the previous composition stay as they are.
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        // Column filling the screen, painted with the theme background.
        val columnModifier = (modifierOrTab as Modifier).fillMaxSize()
          .background(appColors(composer).background, RectangleShape)
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = D3.f_2.U(columnModifier, composer)
        val constructor = ComposeUiNode.Constructor
        // Node emission must follow this exact sequence: start the node, create it on first insert
        // or reuse it, set policy, locals, key hash and modifier, and later call endNode.
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(constructor)
        } else {
          composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        v0.v_2.x(setMeasurePolicy, columnPolicy, composer)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        v0.v_2.x(setLocals, columnLocals, composer)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written on insert, or when the remembered value differs from the current
        // hash.
        if (composer.inserting || composer.rememberedValue() != columnHash) {
          B.e_2.x(columnHash, composer, columnHash, setHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        v0.v_2.x(setModifier, columnMaterialized, composer)
        val onRefresh = onRefreshOrSession as (() -> Unit)?
        val refreshing = active
        // The refresh action is shown in the bar only when refresh is enabled, a callback exists
        // and no refresh is running. With enabled true, a callback set and refreshing true, the
        // result is false.
        val showRefresh = enabled && onRefresh != null && !refreshing
        val actions = actionsOrRailState as ComposableLambda?
        val title = text
        val icon = iconOrViewModel as IconSpec?
        val onBack = onBackOrNavigator as (() -> Unit)?
        val scrollBehavior = scrollBehaviorOrSettings as AppBarScrollBehavior?
        ScreenTopBar(title, null, icon, onBack, scrollBehavior, toolbarOrSheet as ToolbarSpec?, actions, showRefresh, composer, 0)

        // Box below the top bar, padded by the window insets and linked to the bar's scroll behavior.
        val boxBase = androidx.compose.foundation.layout.e_2.b(c0.n0_2.a(1.0f), 1.0f)
        val insets = c0.c_2.e(composer)
        val otherInsets = c0.c_2.e(composer)
        val insetsUnion = c0.q0_2(insets.g, otherInsets.b)
        val boxModifier = c0.x0_2.a(boxBase, c0.c0_2(insetsUnion, 15))
          .then(
            if (scrollBehavior != null) Modifier.nestedScroll(scrollBehavior.behavior.nestedScrollConnection, null)
            else Modifier
          )
        // The false argument means the box does not pass its minimum constraints on to its
        // children, so content is measured from its own minimum size.
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val boxHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxMaterialized = D3.f_2.U(boxModifier, composer)
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(constructor)
        } else {
          composer.useNode()
        }
        v0.v_2.x(setMeasurePolicy, boxPolicy, composer)
        v0.v_2.x(setLocals, boxLocals, composer)
        if (composer.inserting || composer.rememberedValue() != boxHash) {
          B.e_2.x(boxHash, composer, boxHash, setHash)
        }
        v0.v_2.x(setModifier, boxMaterialized, composer)
        // The kind-0 constructor must pass non-null content, or this cast throws.
        val content = contentOrRailContentState as ComposableLambda
        val padding = paddingOrLayout as c0.g0_2?
        if (onRefresh == null) {
          // The two branches use separate group keys. Toggling between having and not having a
          // refresh callback therefore replaces the group instead of reusing slots laid out for
          // the other branch.
          composer.startReplaceGroup(-841674783)
          content.invoke(padding, composer, 0)
          composer.endReplaceGroup()
        } else {
          composer.startReplaceGroup(-841590184)
          val refreshState = D3.f_2.X(arrayOf<Any>(), t0.o_2.b, t0.c_2.K, composer, 3072, 4) as t0.o_2
          composer.startReplaceGroup(527046782)
          val controller = controllerOrLayoutState as RefreshController?
          val refreshChanged = composer.changed(enabled) or composer.changedInstance(controller) or
            composer.changed(onRefresh)
          var refreshValue = composer.rememberedValue()
          if (refreshChanged || refreshValue === Composer.Empty) {
            refreshValue = RefreshAction(enabled, controller, onRefresh, state as MutableState<*>?)
            composer.updateRememberedValue(refreshValue)
          }
          val refreshAction = refreshValue as () -> Unit
          composer.endReplaceGroup()
          // The refreshing flag, the remembered action, the refresh state and the two wrapped
          // lambdas are passed in. The lambdas are the indicator, built from the refresh state,
          // and the content with its padding.
          t0.d_2.a(
            refreshing,
            refreshAction,
            null,
            refreshState,
            null,
            D0.h_2.e(2031261619, RefreshIndicatorContent(refreshState, refreshing), composer),
            D0.h_2.e(1207450804, RefreshContent(content, padding), composer),
            composer,
            1769472
          )
          composer.endReplaceGroup()
        }
        // The first call closes the box and the second closes the column, matching the two
        // startReusableNode calls in reverse order.
        composer.endNode()
        composer.endNode()
        return
      }
      else -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        // The badge count is read from the state on each composition. Only the Pulse tab shows it;
        // every other item gets 0.
        val badgeCount = ((state as MutableState<*>).value as Number).toInt()
        // Items follow NavTab.entries order, so an index from NavTab.entries.indexOf points at the
        // matching item.
        val items = NavTab.entries.map { tab ->
          NavItem(
            tab.label,
            tab.vector,
            IconSpecs.from(tab.iconSource.resolve()),
            if (tab == NavTab.Pulse) badgeCount else 0
          )
        }
        val sessionState = onRefreshOrSession as MutableState<*>
        val noSession = sessionState.value == null
        composer.startReplaceGroup(-83803045)
        // The transition state is rebuilt whenever the session flips between null and non-null. It
        // starts at whether a tab is selected.
        val sessionChanged = composer.changed(noSession)
        var visibilityValue = composer.rememberedValue()
        val selectedTab = modifierOrTab as NavTab?
        if (sessionChanged || visibilityValue === Composer.Empty) {
          visibilityValue = MutableTransitionState(selectedTab != null)
          composer.updateRememberedValue(visibilityValue)
        }
        val visibility = visibilityValue as MutableTransitionState<Boolean>
        composer.endReplaceGroup()
        // The target is reassigned on every composition, so the bar animates in when a tab is
        // selected and out when the selection becomes null.
        visibility.targetState = selectedTab != null

        // Remembers the last selected tab, starting with Pulse.
        composer.startReplaceGroup(-83798046)
        var holderValue = composer.rememberedValue()
        // The holder is created once for this slot and starts at Pulse until a tab is selected.
        if (holderValue === Composer.Empty) {
          val holder = WindowRectHolder()
          holderValue = holder
          holder.tab = NavTab.Pulse
          composer.updateRememberedValue(holderValue)
        }
        val lastTab = holderValue as WindowRectHolder
        composer.endReplaceGroup()
        // A null selection leaves the holder unchanged. While the bar animates out, the last tab
        // therefore stays highlighted.
        if (selectedTab != null) {
          lastTab.tab = selectedTab
        }
        // This is true while either end of the transition is true. With a target of false and a
        // current state still true, the bar stays shown during its exit animation.
        val shown = visibility.currentState || visibility.targetState
        // With no selected tab, the index of the remembered tab is used instead. Before any
        // selection, that is Pulse.
        val selectedIndex = NavTab.entries.indexOf(selectedTab ?: lastTab.tab)
        composer.startReplaceGroup(-83788844)
        val viewModel = iconOrViewModel as MainViewModel?
        val viewModelChanged = composer.changedInstance(viewModel)
        var onSelectValue = composer.rememberedValue()
        // The selection callback is rebuilt only when the view model instance changes.
        if (viewModelChanged || onSelectValue === Composer.Empty) {
          onSelectValue = DispatchLambda(6, viewModel)
          composer.updateRememberedValue(onSelectValue)
        }
        val onSelect = onSelectValue as (Int) -> Unit
        composer.endReplaceGroup()
        val settings = (scrollBehaviorOrSettings as MutableState<*>).value as RoomRoute
        // Key and focus handling apply only when settings are not locked, the sheet state holds
        // null and the route is exactly "pulse".
        val focusable = !settings.isLocked && (toolbarOrSheet as MutableState<*>).value == null &&
          text == "pulse"
        composer.startReplaceGroup(-83773830)
        var railContent: ComposableLambda? =
          if (!enabled && shown) {
            D0.h_2.e(-424002995, ScreenContent(visibility, active, items, selectedIndex, onSelect), composer)
          } else {
            null
          }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-83748531)
        var scaffoldModifier: Modifier = Modifier
        if (focusable) {
          composer.startReplaceGroup(-83747249)
          var keyValue = composer.rememberedValue()
          // Both handlers are remembered once with no keys, so the same instances are reused for
          // as long as this group stays in the composition.
          if (keyValue === Composer.Empty) {
            keyValue = RouteConfigLambda(9)
            composer.updateRememberedValue(keyValue)
          }
          val keyHandler = keyValue as Function1<*, *>
          composer.endReplaceGroup()
          val keyModifier = o1.m_2.a(Modifier, keyHandler)
          composer.startReplaceGroup(-83746592)
          var focusValue = composer.rememberedValue()
          if (focusValue === Composer.Empty) {
            focusValue = RouteConfigLambda(10)
            composer.updateRememberedValue(focusValue)
          }
          val focusHandler = focusValue as Function1<*, *>
          composer.endReplaceGroup()
          scaffoldModifier = androidx.compose.ui.focus.b_2.a(keyModifier, focusHandler)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-83737336)
        // When the rail-visible state is false, the rail content, which may be null, is wrapped in
        // NavRailContent together with the rail content state.
        if (!((actionsOrRailState as MutableState<*>).value as Boolean)) {
          val railContentState = contentOrRailContentState as MutableState<*>
          railContent = D0.h_2.e(-2009296702, NavRailContent(0, railContent, railContentState), composer)
        }
        composer.endReplaceGroup()
        val layoutState = controllerOrLayoutState as MutableState<*>
        val navigator = onBackOrNavigator as Navigator?
        val sheetState = toolbarOrSheet as MutableState<*>
        val layout = paddingOrLayout as WindowLayout?
        AppScaffold(
          scaffoldModifier,
          railContent,
          D0.h_2.e(
            2058038047,
            NavBarContent(
              enabled, shown, visibility, active, layout, items, selectedIndex, onSelect, viewModel,
              layoutState, sessionState, navigator, sheetState
            ),
            composer
          ),
          composer,
          384
        )
        // Back handling is composed only in the same focusable case. Its handler is rebuilt when
        // the navigator instance changes.
        if (focusable) {
          composer.startReplaceGroup(-83523065)
          val backNavigator = onBackOrNavigator as Navigator?
          val navigatorChanged = composer.changedInstance(backNavigator)
          var backValue = composer.rememberedValue()
          if (navigatorChanged || backValue === Composer.Empty) {
            backValue = NavigateBackReference(backNavigator)
            composer.updateRememberedValue(backValue)
          }
          composer.endReplaceGroup()
          o4.i.f(backValue as () -> Unit, null, composer, 0)
        }
        return
      }
    }
  }
}
