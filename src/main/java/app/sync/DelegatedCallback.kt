/*
 * Routes one untyped argument to a view-model or repository action chosen by the integer kind
 * fixed at construction. Each branch casts the receiver and the argument to the types that kind
 * expects, so a mismatched pair throws a ClassCastException. Most kinds write a state flow or
 * saved state, and some launch a coroutine in the receiver's viewModelScope. Kind 24 returns a
 * generated string, and any kind not listed treats the receiver as a throwable handler.
 */
package app.sync

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.auth.AuthViewModel
import app.auth.ResetPasswordViewModel
import app.board.BoardFilters
import app.board.NetworkOption
import app.board.SortDirection
import app.board.TokenSaveCoroutine
import app.board.WatchViewModel
import app.chart.ChartMath
import app.chart.CompareViewModel
import app.entity.EntityListViewModel
import app.main.AppViewModel
import app.main.RefreshWidgetAction
import app.market.CaseViewModel
import app.market2.MarketViewModel
import app.market2.ReadingRefreshJob
import app.quote.PasswordGenerator
import app.quote.PasswordRequest
import app.ui2.WalletViewModel
import com.ixrerio.world.data.store.Appearance
import app.dashboard.MarketAsset
import app.dashboard.UserSession
import java.security.SecureRandom
import java.util.Random
import kotlinx.coroutines.launch

/**
 * Forwards a single argument to the handler selected by [kind]. Each kind
 * stands for one bound function reference on [receiver].
 */
class DelegatedCallback(private val receiver: Any, private val kind: Int) : Function1<Any?, Any?> {
  /** The bound-reference form: [arity], [owner], [name], [signature] and [flags] describe the function [kind] runs. */
  @Suppress("UNUSED_PARAMETER")
  constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : this(receiver, kind)

  /**
   * Returns Unit unless a branch returns early: kind 23 at its cap, or kind 24 with its string or
   * null.
   */
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        receiver as SyncLogger
        Log.w("IxrerioSync", p1 as String)
      }
      1 -> {
        receiver as AppViewModel
        val appearance = p1 as Appearance
        // The appearance is read before launching, and the refresh runs asynchronously, so invoke
        // returns before it finishes.
        receiver.viewModelScope.launch { RefreshWidgetAction(receiver, appearance)() }
      }
      2 -> (receiver as AppViewModel).onSignedIn(p1 as UserSession)
      3 -> {
        receiver as AuthViewModel
        // Editing a field clears any error, and persist receives the same snapshot that was just
        // stored in the state.
        val next = receiver._state.value.copy(displayName = p1 as String, error = null)
        receiver._state.value = next
        receiver.persist(next)
      }
      4 -> (receiver as AuthViewModel).onEmailChange(p1 as String)
      5 -> (receiver as AuthViewModel).onEmailChange(p1 as String)
      6 -> {
        receiver as AuthViewModel
        val next = receiver._state.value.copy(code = p1 as String, error = null)
        receiver._state.value = next
        receiver.persist(next)
      }
      7 -> {
        receiver as AuthViewModel
        // Keeps only digits and at most eight of them, so "12-34 5678 90" becomes "12345678".
        val next = receiver._state.value
            .copy(recoveryCodeInput = (p1 as String).filter(Char::isDigit).take(8), error = null)
        receiver._state.value = next
        receiver.persist(next)
      }
      8 -> (receiver as WorldRepository).sessionStore.saveSession(p1 as UserSession)
      9 -> {
        receiver as ResetPasswordViewModel
        receiver._state.value = receiver._state.value.copy(password = p1 as String, error = null)
      }
      10 -> {
        receiver as ResetPasswordViewModel
        receiver._state.value = receiver._state.value.copy(confirmation = p1 as String, error = null)
      }
      11 -> {
        receiver as WatchViewModel
        receiver.queryFlow.value = p1 as String
      }
      12 -> {
        receiver as WatchViewModel
        val asset = p1 as MarketAsset
        val chain = asset.chain
        val slug = asset.slug
        // Chain and slug are taken from this call's asset before the coroutine starts.
        receiver.viewModelScope.launch { TokenSaveCoroutine(receiver, chain, slug)() }
      }
      13 -> {
        receiver as WatchViewModel
        receiver.networkFlow.value = p1 as NetworkOption
        // Picking a network also drops the current selection.
        receiver.selectedFlow.value = null
      }
      14 -> {
        receiver as WatchViewModel
        receiver.directionFlow.value = p1 as SortDirection
      }
      15 -> {
        receiver as WatchViewModel
        receiver.filterFlow.value = p1 as BoardFilters
      }
      16 -> {
        receiver as WatchViewModel
        val rows = receiver.rowsFlow.value
        // Rows are read with the newest first. With rows at 300, 200 and 100, an argument of 200
        // anchors, while 300, 150 or null leave the anchor null.
        val newest = rows.firstOrNull()?.atMillis
        // Only anchor on a row that exists and is not already the newest one.
        receiver.anchorFlow.value = (p1 as Long?).takeIf {
          it != null && it != newest && rows.any { row -> row.atMillis == it }
        }
        // The selection is cleared only when an anchor was actually set.
        if (receiver.anchorFlow.value != null) {
          receiver.selectedFlow.value = null
        }
      }
      17 -> {
        receiver as WatchViewModel
        (p1 as MarketAsset).let { view -> receiver.add(view.chain, view.slug, view.symbol) }
      }
      18 -> (receiver as CaseViewModel).setChain(p1 as String)
      19 -> (receiver as CaseViewModel).setTarget(p1 as String)
      20 -> (receiver as CaseViewModel).setChain(p1 as String)
      21 -> (receiver as CaseViewModel).setTarget(p1 as String)
      22 -> {
        receiver as CompareViewModel
        val range = p1 as String
        // The range is applied only if it is one of ChartMath.ranges and differs from the current
        // one, so repeating the same choice triggers no refresh.
        if (range in ChartMath.ranges && range != receiver.rangeFlow.value) {
          receiver.rangeFlow.value = range
          receiver.savedState["range"] = range
          receiver.refresh()
        }
      }
      23 -> {
        val view = receiver as CompareViewModel
        val slug = p1 as String
        val current = view._compared.value
        val next = when {
          // This toggles the slug: one already compared is removed, and a new one is added only
          // while fewer than three are compared. With three compared, adding a fourth returns
          // without any change, but removing still works.
          slug in current -> current - slug

          current.size >= 3 -> return Unit

          else -> current + slug
        }
        view._compared.value = next
        // The set is stored as an ArrayList copy under "compared" before the compared series are
        // reloaded.
        view.savedState["compared"] = ArrayList(next)
        view.loadCompared(restore = true)
      }
      24 -> {
        receiver as PasswordGenerator
        val request = p1 as PasswordRequest
        val pools = buildList {
          add("abcdefghijkmnopqrstuvwxyz")
          add("ABCDEFGHJKLMNPQRSTUVWXYZ")
          add("23456789")
          add("!@#$%^&*-_=+?")
        }
        // Every pool contributes at least one character, so shorter lengths are refused.
        if (pools.isEmpty() || request.length < pools.size) return null
        // SecureRandom is held through the java.util.Random type, and every draw below uses it.
        val random: Random = SecureRandom()
        val alphabet = pools.joinToString("")
        // One character is drawn from each pool. For a length of 10, that gives four guaranteed
        // characters plus six drawn from the joined alphabet.
        val chars = pools.map { pool -> pool[random.nextInt(pool.length)] }.toMutableList()
        repeat(request.length - chars.size) {
          chars.add(alphabet[random.nextInt(alphabet.length)])
        }
        // Shuffle so the guaranteed characters are not always at the front.
        for (i in chars.lastIndex downTo 0) {
          // This is a Fisher–Yates step: j falls in 0..i, so each position swaps with itself or an
          // earlier one.
          val j = random.nextInt(i + 1)
          val c = chars[i]
          chars[i] = chars[j]
          chars[j] = c
        }
        return chars.joinToString("")
      }
      25 -> {
        receiver as EntityListViewModel
        // The query is capped at 80 characters before it is saved.
        receiver.savedState["query"] = (p1 as String).take(80)
      }
      26 -> (receiver as WalletViewModel).onInputChanged(p1 as String)
      27 -> {
        receiver as WalletViewModel
        receiver._chain.value = p1 as String
      }
      28 -> {
        receiver as MarketViewModel
        val query = p1 as String
        // The query is captured for the refresh job, and invoke does not wait for it.
        receiver.viewModelScope.launch { ReadingRefreshJob(receiver, query)() }
      }
      else -> (receiver as (Throwable?) -> Unit).invoke(p1 as Throwable?)
    }
    // Every branch that does not return early ends here with Unit.
    return Unit
  }
}

/** Runs the stored appearance refresh, as [DelegatedCallback] kind 1 calls it. */
internal suspend operator fun RefreshWidgetAction.invoke() = run()
