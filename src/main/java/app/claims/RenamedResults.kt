package app.claims

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.item as lambdaItem
import app.ui.items as lambdaItems
import app.dashboard.AlertRule
import app.dashboard.WorkspaceAllowance
import app.rules.ReadyState
import app.rules.RulesState

/** `ClaimsModel` (ResultsContent kind 0, the keep item's model): the analysis screen's view model. */
typealias ClaimsModel = ProvidersViewModel

/** `addSuccessListener(executor, listener)`: `Task.addOnSuccessListener` on [executor] (ResultsContent kind 2). */
fun <T> Task<T>.addSuccessListener(executor: Executor, listener: OnSuccessListener<in T>): Task<T> =
    addOnSuccessListener(executor, listener)

/** `addFinishListener(listener)`: `Task.addOnCompleteListener` (ResultsContent kind 2). */
fun <T> Task<T>.addFinishListener(listener: OnCompleteListener<T>): Task<T> = addOnCompleteListener(listener)

/** A lazy list item whose content is a composable lambda instance (ResultsContent's items), as `app.ui.item`. */
fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
    lambdaItem(key, contentType, content)

/** [count] lazy list items, keyed and typed per index, whose content is a composable lambda instance, as `app.ui.items`. */
fun LazyListScope.items(count: Int, key: ((index: Int) -> Any)?, contentType: (index: Int) -> Any?, itemContent: ComposableLambda) =
    lambdaItems(count, key, contentType, itemContent)

/** The loaded rules (ResultsContent kind 3): a ready state's, none for an error. */
val RulesState.rules: List<AlertRule> get() = (this as? ReadyState)?.rules ?: emptyList()

/** How firing rules are delivered (ResultsContent kind 3): the loaded rules' allowance. */
val RulesState.delivery: WorkspaceAllowance? get() = (this as? ReadyState)?.allowance

/** Whether the notifications item shows: firing rules are sent to phones (a guess: the allowance's push routing). */
val WorkspaceAllowance?.showNotifications: Boolean get() = this?.pushRouting == true
