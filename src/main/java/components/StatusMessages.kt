package components

import androidx.compose.runtime.Composable
import widgets.EmptyMessage

/** A [title] over a [message] saying why a list shows nothing ([EmptyMessage]). */
@Composable
fun StatusMessage(title: String, message: String) = EmptyMessage(title, message)
