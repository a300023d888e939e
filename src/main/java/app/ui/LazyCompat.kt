package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.internal.ComposableLambda

/*
 * Lazy-list items whose content is a composable lambda instance, as code in compiled form builds
 * it: at run time such an instance is the composable function the list takes.
 */

@Suppress("UNCHECKED_CAST")
fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
    item(key, contentType, content.composableAs<@Composable LazyItemScope.() -> Unit>())

@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(
    count: Int,
    key: ((index: Int) -> Any)? = null,
    contentType: (index: Int) -> Any? = { null },
    itemContent: ComposableLambda,
) = items(count, key, contentType, itemContent.composableAs<@Composable LazyItemScope.(Int) -> Unit>())

/**
 * [this] as the composable function type [T], unchecked: a composable lambda instance is every arity at
 * once, which Kotlin's arity-checked cast to a function type refuses.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.composableAs(): T = this as T

/** A custom accessibility action that runs [action] and reports it handled. */
class CustomActionLambda(private val kind: Int, private val action: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean {
        action()
        return true
    }
}

/**
 * A list item that shows a message line in compiled form, as the board's lazy content builds it;
 * kind 2 is the reason a stored board cannot be shown.
 */
class MessageContent(private val text: String, private val kind: Int) :
    (androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        compose(composer) {
            androidx.compose.material3.Text(
                text,
                androidx.compose.ui.Modifier.padding(horizontal = Spacing.gutter, vertical = Spacing.md),
                color = RoomTheme.colors.textSecondary,
                style = TypeScale.body,
            )
        }
    }
}
