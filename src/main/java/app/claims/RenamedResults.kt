package app.claims

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.item as lambdaItem
import app.ui.items as lambdaItems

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
